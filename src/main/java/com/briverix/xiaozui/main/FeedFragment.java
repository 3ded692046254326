/*
 * Shows the main feed tab: a pull-to-refresh list with a header showing day, meal and check
 * counts, a tip line, a weather icon and the user's level image. When the fragment resumes while
 * visible, it starts four kinds of network actions (refresh, statistic, weather or
 * recommendation), and loading more starts a history action. Each action reports back through the
 * shared handler, keyed by msg.what, and the handler sends each result to a doAction method that
 * updates the views. The adapter is created empty in initData and is replaced on each non-empty
 * refresh. Paged history items are appended to it, and images for on-screen rows are set when
 * scrolling stops.
 */
package com.briverix.xiaozui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.app.AppearancePath;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.feed.FeedMiddleAdapter;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.ActionFeedHistory;
import com.briverix.xiaozui.service.feed.ActionFeedRecommend;
import com.briverix.xiaozui.service.feed.ActionFeedRefresh;
import com.briverix.xiaozui.service.feed.ActionFeedStatistic;
import com.briverix.xiaozui.service.feed.ActionFeedWeather;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.FeedTip;
import com.briverix.xiaozui.service.feed.ModelInFeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelInFeedStatistic;
import com.briverix.xiaozui.service.feed.ModelInFeedWeather;
import com.briverix.xiaozui.service.feed.ModelOutFeedHistory;
import com.briverix.xiaozui.service.feed.ModelOutFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelOutFeedStatistic;
import com.briverix.xiaozui.service.feed.ModelOutFeedWeather;
import com.briverix.xiaozui.service.feed.UserLevel;
import com.briverix.xiaozui.tool.CheckModel;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.GPS;
import com.briverix.xiaozui.tool.RefreshListView;

import java.util.ArrayList;

import org.json.JSONException;

public class FeedFragment extends BaseFragment {
	
	/**
	 * Toast type for an AQ change; it pairs with TOASR_TYPE_EQ (0) in showDefineToast.
	 */
	public static final int TOASR_TYPE_AQ=1;
	/**
	 * Built by setSechdule from each refresh result and handed out by getCheckList; it stays null
	 * until the first refresh succeeds.
	 */
	private ArrayList<CheckModel> checkList;
	/**
	 * First visible list position, saved when a history request starts, so images can be set for
	 * the same rows once the new page arrives.
	 */
	private int selectPosition;
	private FeedMiddleAdapter feedListAdapter;
	private LayoutInflater mInflater;

	private ImageView mIvlevel;
	private RefreshListView mLvRoll;
	private TextView mTvTip;

	private LinearLayout mLvBackground;

	private ImageView mIvEmpty;

	private RelativeLayout mFlFeed;

	private TextView mTvHeadDay;
	private TextView mTvHeadMeal;
	private TextView mTvHeadCheck;
	private TextView mTvHeadTip;
	private ImageView mIvHeadWeather;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.viewpager_feed, container,
				false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initFlag = true;
		initWidgets(view);
		initData();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			show();
		}
	}

	/**
	 * The header views are looked up in the inflated header, not the root view, because they live
	 * inside the list header added to mLvRoll.
	 */
	private void initWidgets(View rootView) {
		this.mFlFeed=(RelativeLayout) rootView.findViewById(R.id.rl_feed_middle);
		mLvRoll = (RefreshListView) rootView.findViewById(R.id.lv_feed_roll);
		// The header must be added before any setAdapter call, because the list position mapping
		// in setBitmapInscreen assumes the header sits at position 0.
		mInflater = LayoutInflater.from(getActivity());
		View viewHead = mInflater.inflate(R.layout.activity_feed_head, null);
		mLvRoll.addHeaderView(viewHead);
		mIvEmpty=(ImageView) rootView.findViewById(R.id.iv_feed_empty);
		mIvEmpty.setImageDrawable(getResources().getDrawable(R.drawable.view_empty_feed));
		mIvlevel = (ImageView) rootView.findViewById(R.id.iv_feed_head_level);
		mTvTip = (TextView) rootView.findViewById(R.id.tv_feed_head_tip);
		mLvBackground = (LinearLayout) rootView
				.findViewById(R.id.lv_feed_head_backgroud);
		mTvHeadDay=(TextView) viewHead.findViewById(R.id.tv_feed_head_day);
		mTvHeadMeal=(TextView) viewHead.findViewById(R.id.tv_feed_head_meal);
		mTvHeadCheck=(TextView) viewHead.findViewById(R.id.tv_feed_head_check);
		mTvHeadTip=(TextView) viewHead.findViewById(R.id.tv_feed_head_tip);
		mIvHeadWeather=(ImageView) viewHead.findViewById(R.id.iv_feed_head_weather);
	}

	/**
	 * Wires pull-to-refresh, load-more and scroll state. It must run after feedListAdapter exists,
	 * because the scroll callbacks use it without a null check.
	 */
	private void initScrollView() {
		mLvRoll.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData();
			}
		});
		mLvRoll.setOnLoadListener(new RefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				handler.post(startActionHistory);
			}
		});
		// 滚动事件
		mLvRoll.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				// On idle, the fling flag is cleared and images are set for the rows now on
				// screen; errors from that pass are only printed.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 释放内存
					System.gc();
					feedListAdapter.setFlagScrollFlying(false);
					try {
						setBitmapInscreen(mLvRoll.getFirstVisiblePosition());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					feedListAdapter.setFlagScrollFlying(true);
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void initData() {
		// Creates an empty adapter first, so the list and the scroll listener have something to
		// work with before the first refresh returns.
		mLvBackground.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.view_feed_background));
		
		feedListAdapter = new FeedMiddleAdapter(getActivity(), null, null);
		mLvRoll.setAdapter(feedListAdapter);
		initScrollView();
	}

	private void initbackground() {
	}

	public void refreshData() {
		handler.post(startActionRefresh);
	}
	
	/**
	 * Alternates between two tip sources on each call: with tipSwitch false it tries weather, and
	 * with true it asks for a recommendation. Starting from false, the first call asks for weather
	 * (or a recommendation if GPS gives no location), and the second asks for a recommendation.
	 */
	private void refreshTip(){
		LogUtil.out("refreshTip");
		LogUtil.out("tipSwitch:"+tipSwitch);
		if(tipSwitch){
			// Same as tipSwitch = !tipSwitch; the flip happens before the request, so the next
			// call takes the other branch.
			tipSwitch=!tipSwitch?true:false;
			startActionRecommend();
		}else{
			tipSwitch=!tipSwitch?true:false;
			double[] location=GPS.getLocation(getActivity());
			if(location!=null){
				LogUtil.out("location get");
				startActionWeather(location);
			}else{
				LogUtil.out("location null");
				startActionRecommend();
			}
		}
	}
	
	private boolean tipSwitch=false;
	// 刷新当前状态的方法
	private Runnable startActionRefresh = new Runnable() {
		// Requests the newest page, with "0" as the time argument and FEED_LIST_COUNT (20) items.
		// Without a network, the pull-to-refresh spinner is closed right away, since no result
		// message will arrive to close it.
		public void run() {
			if (NetConnect.isOpenNetwork(getActivity())) {
				LogUtil.out("refresh");
				ActionFeedRefresh action = new ActionFeedRefresh(
						ACTION_FEED_REFRESH, handler, new ModelOutFeedRefresh(
								"0", FEED_LIST_COUNT));
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onRefreshComplete();
			}
		}
	};
	private void startActionStatistic(){
		if(NetConnect.isOpenNetwork(getActivity())){
			ActionFeedStatistic action=new ActionFeedStatistic(ACTION_FEED_STATISTIC,handler,new ModelOutFeedStatistic(AppInfo.userId));
			action.startAction();
		}
	}
	private void startActionWeather(double[] location){
		if(location!=null&&NetConnect.isOpenNetwork(getActivity())){
			ActionFeedWeather action=new ActionFeedWeather(ACTION_FEED_WEATHER,handler,new ModelOutFeedWeather(location));
			action.startAction();
		}
	}
	private void startActionRecommend(){
		if(NetConnect.isOpenNetwork(getActivity())){
			ActionFeedRecommend action=new ActionFeedRecommend(ACTION_FEED_RECOMMEND,handler);
			action.startAction();
		}
	}
	// 获取更多
	private Runnable startActionHistory = new Runnable() {
		// Pages older items, using the adapter's last item time as the cursor. Each path that
		// starts no request calls onLoadComplete itself, so the load footer never stays stuck.
		public void run() {
			if (feedListAdapter == null) {
				mLvRoll.onLoadComplete();
			} else {
				if (NetConnect.isOpenNetwork(getActivity())) {
					ActionFeedHistory action = new ActionFeedHistory(
							ACTION_FEED_HISTORY, handler,
							new ModelOutFeedHistory(feedListAdapter
									.getLastItemTime(), FEED_LIST_COUNT));
					selectPosition = mLvRoll.getFirstVisiblePosition();
					System.gc();
					action.startAction();
				} else {
					mLvRoll.onLoadComplete();
				}
			}
		}
	};

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Posted after each refresh result so the list scrolls back to the top once the new
			// adapter is in place.
			mLvRoll.smoothScrollToPosition(0, 0);
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 is the result code: 0 means success, and any other value is passed to
			// NetConnect.showError as the error.
			LogUtil.out("msg.arg1:" + msg.arg1);
			if (msg.arg1 == 0) {
				switch (msg.what) {
				// 刷新
				case ACTION_FEED_REFRESH:
					doActionFeedRefreshRet(msg.getData());
					break;
				case ACTION_FEED_HISTORY:
					doActionFeedHistoryRet(msg.getData());
					break;
				case ACTION_FEED_STATISTIC:
					doActionFeedStatistic(msg.getData());
					break;
				case ACTION_FEED_WEATHER:
					doActionFeedWeather(msg.getData());
					break;
				case ACTION_FEED_RECOMMEND:
					doActionFeedRecommend(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(getActivity());
			} else {
				// On failure, the empty image appears only if the list holds nothing yet. Both
				// refresh and load completion are called, because the message does not say which
				// action failed.
				if (feedListAdapter != null && feedListAdapter.getCount() == 0) {
					mIvEmpty.setVisibility(View.VISIBLE);
				}
				NetConnect.showError(getActivity(), msg.arg1);
				mLvRoll.onRefreshComplete();
				mLvRoll.onLoadComplete();
			}
		}
	};

	private boolean initFlag = false;
	/**
	 * Page size for both refresh and history requests.
	 */
	private int FEED_LIST_COUNT = 20;

	private final int ACTION_FEED_REFRESH = 1;
	private final int ACTION_FEED_HISTORY = 3;
	private final int ACTION_FEED_STATISTIC=4;
	private final int ACTION_FEED_WEATHER=5;
	private final int ACTION_FEED_RECOMMEND=6;

	private final int TOASR_TYPE_EQ=0;
	/**
	 * Applies a refresh result: schedule check list, level, then the feed list. Any exception,
	 * including a missing payload, shows the disconnect toast. The finally block always ends the
	 * refresh spinner and scrolls to the top, even after an error.
	 */
	private void doActionFeedRefreshRet(Bundle data) {
		LogUtil.out("RefreshRet");
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				ModelInFeedRefresh dataRet = ActionFeedRefresh
						.getRetFeedRefreshFromParam(param);
				setSechdule(dataRet.getSchedule_list(), dataRet.getSchedule_name_list(), dataRet.getTip_list());
				setLevel(dataRet.getUser_level());
				if (dataRet.getFeed_list() != null
						&& dataRet.getFeed_list().size() > 0) {
					setFeedList(dataRet.getFeed_list(),
							PostRequest.receivedTime);
					mIvEmpty.setVisibility(View.GONE);
				}else{
					mIvEmpty.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(),
					getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT)
					.show();
		} finally {
			mLvRoll.onRefreshComplete();
			handler.post(runnable);
			LogUtil.out("complete time:" + System.currentTimeMillis());
		}
	}

	/**
	 * Appends a history page to the existing adapter, then sets images using the position saved
	 * when the request started. The finally block always closes the load footer.
	 */
	private void doActionFeedHistoryRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				ModelInFeedHistory dataRet = ActionFeedHistory
						.getRetFeedHistoryFromParam(param);
				LogUtil.out("FeedHistory start:"+System.currentTimeMillis());
				feedListAdapter.additems(dataRet.getFeed_list());
				setBitmapInscreen(selectPosition);
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT)
					.show();
		} finally {
			mLvRoll.onLoadComplete();
		}
	}
	/**
	 * Only JSONException is caught here, so other exceptions from the payload are not handled in
	 * this method.
	 */
	private void doActionFeedStatistic(Bundle data){
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				ModelInFeedStatistic retFeedStatistic=ActionFeedStatistic.getRetFeedStatisticFromParam(param);
				refreshStatistic(retFeedStatistic.getLifetime(),retFeedStatistic.getMeal_count(),retFeedStatistic.getCheck_count());
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	private void doActionFeedRecommend(Bundle data){
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				String retFeedRecommend=ActionFeedRecommend.getRetDetailFromParam(param);
				// A recommendation hides the weather icon, which the weather path shows again, so
				// the icon matches whichever tip was shown last.
				mIvHeadWeather.setVisibility(View.GONE);
				setTip(retFeedRecommend);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	private void doActionFeedWeather(Bundle data){
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				ModelInFeedWeather retFeedWeather=ActionFeedWeather.getRetFeedWeatherFromParam(param);
				mIvHeadWeather.setVisibility(View.VISIBLE);
				setTip(retFeedWeather.getDetail());
				setWeather(retFeedWeather.getCode());
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Loads the level image for the level id at 70×90 dp through the adapter's image loader. It
	 * then compares the new AQ and EQ values with the ones stored in AppInfo and shows a toast for
	 * each that changed. The new values are written to AppInfo and preferences only after the
	 * comparison, so the next refresh compares against this one. When a stored value is still
	 * null, no toast is shown.
	 */
	private void setLevel(UserLevel user_level) {
		LogUtil.out("level:" + user_level.getLevel_id());
		String imagePath = AppearancePath.getAvatarUrl(user_level.getLevel_id());
		// Tags the view with false before handing it to the adapter's setBitmap.
		mIvlevel.setTag(false);
		 feedListAdapter.setBitmap(mIvlevel, imagePath,
				 R.drawable.view_feed_level1,
				 CommonConvert.dip2px(getActivity(), 70),
				 CommonConvert.dip2px(getActivity(), 90));
		if(AppInfo.userAq!=null&&user_level.getAq()!=null&&!AppInfo.userAq.equals(user_level.getAq())){
			showDefineToast(TOASR_TYPE_AQ);
		}
		if(AppInfo.userEq!=null&&user_level.getEq()!=null&&!AppInfo.userEq.equals(user_level.getEq())){
			showDefineToast(TOASR_TYPE_EQ);
		}
		AppInfo.userLevel=user_level.getLevel_id();
		AppInfo.userAq=user_level.getAq();
		AppInfo.userEq=user_level.getEq();
		((AppMain)getActivity().getApplication()).writeLevelToPreference();
	}

	private void setTip(String tip) {
		if (!TextUtils.isEmpty(tip)) {
			mTvHeadTip.setText(tip);
		}
	}
	
	/**
	 * Resolves the drawable by name at runtime, so code "3" looks up a drawable named weather3 in
	 * this package.
	 */
	private void setWeather(String code){
		if (!TextUtils.isEmpty(code)) {
			try {
				mIvHeadWeather.setImageResource(getResources().getIdentifier("weather"+code,"drawable", getActivity().getApplicationInfo().packageName));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only a non-empty list replaces the adapter. A new adapter gets the whole list plus the
	 * server receive time, instead of merging with the old items.
	 */
	private void setFeedList(ArrayList<FeedHistory> feed_list,
			String currentTime) {

		if (feed_list == null | feed_list.size() == 0) {
		} else {
			feedListAdapter = new FeedMiddleAdapter(getActivity(), feed_list,currentTime);
			mLvRoll.setAdapter(feedListAdapter);
		}
	}
	
	/**
	 * Pairs each schedule id with the name at the same index, so nameList must be at least as long
	 * as scheduleList. A schedule is flagged when any tip has a matching template id. For example,
	 * schedules [a, b] with one tip for b give flags false and true. The check popup opens
	 * whenever any tip exists.
	 */
	private void setSechdule(ArrayList<String> scheduleList,ArrayList<String> nameList,ArrayList<FeedTip> tipList){
		LogUtil.out("schedule:"+scheduleList.toString());
		checkList=new ArrayList<CheckModel>();
		int i=0;
		for(String tempSchedule:scheduleList){
			boolean tipFlag=false;
			for(FeedTip tempFeedTip:tipList){
				if(tempSchedule.equals(tempFeedTip.getTemplate_id())){
					tipFlag=true;
					break;
				}
			}
			checkList.add(new CheckModel(tempSchedule, nameList.get(i), tipFlag));
			i++;
		}
		if(tipList!=null&&tipList.size()>0){
			((MainActivity)getActivity()).showPopFeedCheck();
		}
	}

	/**
	 * Each header count changes only when the server sends a non-empty value, so old numbers stay
	 * on screen otherwise.
	 */
	private void refreshStatistic(String lifetime,String mealCount,String checkCount){
		if (!TextUtils.isEmpty(lifetime)) {
			mTvHeadDay.setText(lifetime);
		}
		if (!TextUtils.isEmpty(mealCount)) {
			mTvHeadMeal.setText(mealCount);
		}
		if (!TextUtils.isEmpty(checkCount)) {
			mTvHeadCheck.setText(checkCount);
		}
	} 
	
	private Bitmap mBitmap;

	public void recycleBitmap() {
		this.mLvBackground.setBackgroundDrawable(null);
		BmpRecycle.recycle(mBitmap);
	}

	/**
	 * Maps on-screen children to adapter positions while allowing for the header at list position
	 * 0. When the header is visible (selectPosition 0), child 0 is the header, so child i+1 shows
	 * item i and the loop runs one fewer time. Otherwise child 0 shows item selectPosition-1. For
	 * example, with first visible 5, child 2 shows item 6.
	 */
	private void setBitmapInscreen(int selectPosition) {
		LogUtil.out("getChildCount" + mLvRoll.getChildCount());
		for (int i = 0; i < mLvRoll.getChildCount() - (selectPosition == 0 ? 1 : 0); i++) {
			int position = selectPosition;
			if (selectPosition > 0) {
				position = position - 1 + i;
			} else {
				position = position + i;
			}
			LogUtil.out("position" + position);
			LogUtil.out("type:" + feedListAdapter.getItemViewType(position));
			// 当视项为主页面项目时
			if (feedListAdapter.VIEW_TYPE_MEAL == feedListAdapter
					.getItemViewType(position)) {
				View v;
				if (selectPosition == 0) {
					v = mLvRoll.getChildAt(i + 1);
				} else {
					v = mLvRoll.getChildAt(i);
				}
				FeedHistory feedHistory = feedListAdapter.getItem(position);
				// Avatars load at a fixed 140×140 pixels, and photos at screen width for both
				// width and height.
				this.feedListAdapter.setBitmap((ImageView) v
						.findViewById(R.id.iv_feed_meal_avatar), feedHistory
						.getAuthor_avatar(), R.drawable.view_user_acatar, 140,
						140);
				this.feedListAdapter.setBitmap((ImageView) v
						.findViewById(R.id.iv_feed_meal_photo), feedHistory
						.getFeed_detail().getThumb(),
						R.drawable.view_feed_meal_photo, AppInfo.widthPixels,
						AppInfo.widthPixels);
				v.findViewById(R.id.iv_feed_meal_photo);
			}
		}
	}

	
	/**
	 * EQ and AQ use the same toast layout and differ only in the background image. Any other type
	 * shows the layout with no image set.
	 */
	public void showDefineToast(int type) {
		LayoutInflater inflater =getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.toast_feed, null);
		ImageView ivToast = (ImageView) view.findViewById(R.id.iv_toast_feed);
		if(type==TOASR_TYPE_EQ){
			LogUtil.out("TOASR_TYPE_EQ");
			ivToast.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.view_feed_eq));
		}else if(type==TOASR_TYPE_AQ){
			LogUtil.out("TOASR_TYPE_AQ");
			ivToast.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.view_feed_aq));
		}
		Toast toast = new Toast(getActivity());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public ArrayList<CheckModel> getCheckList(){
		return checkList;
	}
	
	@Override
	public void show() {
		if(initFlag){
			initFlag=false;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.out("onResumeFeed");
		super.onResume();
		// Loading starts only when the tab is visible, so a resumed but hidden page sends no
		// requests. Each visible resume starts a refresh, a statistic request and one tip request.
		if(getUserVisibleHint()){
			LogUtil.out("onResumeFeedIn");
			refreshData();
			startActionStatistic();
			refreshTip();
		}
	}
}
