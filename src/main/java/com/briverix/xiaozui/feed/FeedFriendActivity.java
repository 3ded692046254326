/*
 * Shows one user's feed screen: a list header with a level avatar, EQ/AQ progress bars and three
 * statistics, above a list that supports pull-to-refresh and load-more. onResume posts a refresh
 * and starts a statistics request. Each network action reports back through the shared handler,
 * where msg.what selects the result method and msg.arg1 of zero means success. A refresh builds a
 * new adapter for the first page. Load-more asks for history older than the adapter's last item
 * time and appends it. The user id read from the intent extras drives every request, the title and
 * the settings menu target.
 */
package com.briverix.xiaozui.feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppearancePath;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.friend.FriendInfoActivity;
import com.briverix.xiaozui.more.UserDataActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.ActionFeedRefresh;
import com.briverix.xiaozui.service.feed.ActionFeedStatistic;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelInFeedStatistic;
import com.briverix.xiaozui.service.feed.ModelOutFeedStatistic;
import com.briverix.xiaozui.service.feed.UserLevel;
import com.briverix.xiaozui.service.friend.ActionFriendFeedHistory;
import com.briverix.xiaozui.service.friend.ActionFriendFeedRefresh;
import com.briverix.xiaozui.service.friend.ModelInFriendFeedHistory;
import com.briverix.xiaozui.service.friend.ModelOutFriendFeedHistory;
import com.briverix.xiaozui.service.friend.ModelOutFriendFeedRefresh;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.ui.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class FeedFriendActivity extends BaseActivity  {

	/**
	 * Extra key under which the viewed user's id is passed to FriendInfoActivity.
	 */
	public static final String FRIEND_ID = "intentId";

	/**
	 * Keys read from the launching intent's extras in initData: the user whose feed is shown and
	 * the relationship text used as the title.
	 */
	public static final String BUNDLE_USERID = "userId";
	public static final String BUNDLE_RELATIONSHIP = "relationship";
	private final String PAGE_NAME = "feedFriend";
	/**
	 * Prefix placed before the level number in tvLevel.
	 */
	private static final String LEVEL = "等级";
	// 行为常量定义
	private int FEED_LIST_COUNT = 20;
	/**
	 * Request codes sent with each action and returned as msg.what, so the handler can route the
	 * result to the matching method.
	 */
	private final int ACTION_FEED_FRIEND_REFRESH = 1;
	private final int ACTION_FEED_FRIEND_HISTORY = 2;
	private final int ACTION_FEED_STATISTIC = 3;

	private ImageView ivGenius;
	private TextView tvEQ;
	private TextView tvAQ;
	private TextView tvLevel;
	private TextView mTvHeadDay;
	private TextView mTvHeadCheck;
	private TextView mTvHeadMeal;
	private RelativeLayout mFlFeed;
	private LinearLayout mLvBackground;
	private RefreshListView mLvRoll;
	private LayoutInflater mInflater;
	private String userId;
	private FeedMiddleAdapter feedListAdapter;
	private DisplayImageOptions imageOptionsAvatar;

	private Bitmap mBitmap;

	private View.OnClickListener geniusListener = new View.OnClickListener() {
		public void onClick(View v) {

		}
	};



	/**
	 * Runs on the main thread. On failure the request code is not checked, so both the refresh and
	 * load indicators are ended. closeLoading is called only on the success path.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtil.out("msg.arg1:" + msg.arg1);
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTION_FEED_FRIEND_REFRESH:
					doActionFeedRefreshRet(msg.getData());
					break;
				case ACTION_FEED_FRIEND_HISTORY:
					doActionFeedHistoryRet(msg.getData());
					break;
				case ACTION_FEED_STATISTIC:
					doActionFeedStatistic(msg.getData());
					break;
				default:
					break;
				}
				closeLoading();

			} else {
				NetConnect.showError(FeedFriendActivity.this, msg.arg1);
				mLvRoll.onRefreshComplete();
				mLvRoll.onLoadComplete();
			}
		}

	};

	/**
	 * initWidgets must run first, because initLisener and initData use ivGenius and mLvRoll, which
	 * it looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_feed);
		initWidgets();

		initLisener();

		initData(getIntent().getExtras());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feed_friend, menu);
		return true;
	}


	/**
	 * Settings opens the profile editor when the feed is the signed-in user's own, and otherwise
	 * the friend's info page with the friend id attached.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean flag=false;
		int id = item.getItemId();
		Intent intent;
        if(id ==R.id.action_info_setting)
        {
			if(userId.equals(AppInfo.userId)){
				intent =new Intent(FeedFriendActivity.this, UserDataActivity.class);
			}else{
				intent = new Intent(FeedFriendActivity.this,FriendInfoActivity.class);
				intent.putExtra(FRIEND_ID, userId);
			}

        	startActivity(intent);
        	flag = true;
		}else{
			flag = super.onMenuItemSelected(featureId, item);
		}
		return flag;
	}

	/**
	 * Posted to the main-thread handler and fetches the newest FEED_LIST_COUNT items. When offline
	 * it ends the pull-to-refresh state at once; otherwise the indicator stays until the handler
	 * processes the result.
	 */
	private Runnable startActionRefresh = new Runnable() {
		public void run() {
			if (NetConnect.isOpenNetwork(FeedFriendActivity.this)) {
				LogUtil.out("refresh");
				// 开始网络连接
				ActionFriendFeedRefresh action = new ActionFriendFeedRefresh(
						ACTION_FEED_FRIEND_REFRESH,
						handler,
						new ModelOutFriendFeedRefresh(userId, FEED_LIST_COUNT));
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onRefreshComplete();
			}

		}
	};



	/**
	 * The header is inflated without a parent and added as a list header, so it scrolls with the
	 * feed. Its child views are therefore looked up in viewHead, while mLvBackground comes from
	 * the activity layout.
	 */
	private void initWidgets() {
		mFlFeed = (RelativeLayout) findViewById(R.id.rl_feed_middle);
		mLvRoll = (RefreshListView) findViewById(R.id.lv_feed_roll);
		mInflater = LayoutInflater.from(this);
		View viewHead = mInflater.inflate(R.layout.activity_feed_friend_head,
				null);
		mLvRoll.addHeaderView(viewHead);

		tvLevel = (TextView) viewHead
				.findViewById(R.id.tv_feed_friend_own_level);
		tvEQ = (TextView) viewHead.findViewById(R.id.tv_feed_friend_head_eq_process);
		tvAQ = (TextView) viewHead.findViewById(R.id.tv_feed_friend_head_aq_process);
		ivGenius = (ImageView) viewHead.findViewById(R.id.iv_feed_friend_head_avatar);

		mTvHeadDay = (TextView)viewHead.findViewById(R.id.tv_feed_friend_head_day);
		mTvHeadMeal = (TextView)viewHead.findViewById(R.id.tv_feed_friend_head_meal);
		mTvHeadCheck = (TextView)viewHead.findViewById(R.id.tv_feed_friend_head_check);
		mLvBackground = (LinearLayout)findViewById(R.id.lv_feed_friend_head_backgroud);
	}

	private void initLisener() {
		ivGenius.setOnClickListener(geniusListener);

		// The two true flags pause image loading while the list is scrolled and while it is flung.
		mLvRoll.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));
	}

	/**
	 * 初始化界面和数据
	 *
	 * @param bundle
	 */
	private void initData(Bundle bundle) {
		// Stays empty when there are no extras, so a friend's feed then gets an empty title.
		String relaytionFriend = "";
		if (bundle != null) {
			userId = bundle.getString(BUNDLE_USERID);
			relaytionFriend = bundle.getString(BUNDLE_RELATIONSHIP);
		}

		if(userId.equals(AppInfo.userId)){
			setActionBarTitle(R.string.string_feed_me_title);
		}else{
			setActionBarTitle(relaytionFriend);
		}
		// A placeholder adapter with no items, so the load-more path finds a non-null adapter
		// before the first refresh returns.
		feedListAdapter = new FeedMiddleAdapter(FeedFriendActivity.this, null,
				null, imageLoader);
		mLvRoll.setAdapter(feedListAdapter);
		initScrollView();
		imageOptionsAvatar =ImageOptionsType.imageOptionAvatar();
	}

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
	}

	/**
	 * 刷新数据: 在onresume方法中调用
	 */
	private void refreshData() {
		// Posting rather than running directly defers the request to the handler's queue, and the
		// pull-to-refresh callback shares this path.
		handler.post(startActionRefresh);

	}

	/**
	 * Unlike refresh, there is no offline branch, because no list indicator waits on this request.
	 */
	private void startActionStatistic() {
		if (NetConnect.isOpenNetwork(FeedFriendActivity.this)) {
			ActionFeedStatistic action = new ActionFeedStatistic(
					ACTION_FEED_STATISTIC, handler, new ModelOutFeedStatistic(
							userId));
			action.startAction();
		}
	}

	/**
	 * The level zone is updated whenever the response carries it. The list is replaced only for a
	 * non-empty feed, so an empty reply keeps the current items. The finally block always ends the
	 * refresh indicator and queues a scroll to the top.
	 */
	private void doActionFeedRefreshRet(Bundle bundle) {
		LogUtil.out("RefreshRet");
		try {
			PostParam messageParam = (PostParam) bundle
					.getSerializable("msg_data");
			if (!ErrorRet.isError(this, messageParam.getErrTypeHead(),
					messageParam.getErrFromHead())) {
				ModelInFeedRefresh data = ActionFeedRefresh
						.getRetFeedRefreshFromParam(messageParam);
				if (data.getUser_level() != null) {
					setLevelZone(data.getUser_level());
				}
				if (data.getFeed_list() != null) {
					if (data.getFeed_list().size() > 0) {
						setFeedList(data.getFeed_list(),
								PostRequest.receivedTime);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(FeedFriendActivity.this,
					getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		} finally {
			mLvRoll.onRefreshComplete();
			handler.post(runnable);

			LogUtil.out("complete time:" + System.currentTimeMillis());
		}
	}

	/**
	 * Appends the older page to the current adapter. The finally block ends the load-more
	 * indicator even when parsing fails.
	 */
	private void doActionFeedHistoryRet(Bundle bundle) {
		try {
			PostParam messageParam = (PostParam) bundle
					.getSerializable("msg_data");
			if (!ErrorRet.isError(this, messageParam.getErrTypeHead(),
					messageParam.getErrFromHead())) {
				ModelInFriendFeedHistory data = ActionFriendFeedHistory
						.getRetFeedHistoryFromParam(messageParam);
				LogUtil.out("FeedHistory start:" + System.currentTimeMillis());

				feedListAdapter.additems(data.getFeed_list());

			}
		} catch (Exception ex) {
			Toast.makeText(FeedFriendActivity.this,
					getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		} finally {
			mLvRoll.onLoadComplete();

		}
	}

	/**
	 * Only JSONException is caught here, and no indicator needs resetting, since the statistics do
	 * not touch the list.
	 */
	private void doActionFeedStatistic(Bundle bundle) {
		try {
			PostParam messageParam = (PostParam) bundle
					.getSerializable("msg_data");
			if (!ErrorRet.isError(this, messageParam.getErrTypeHead(),
					messageParam.getErrFromHead())) {
				ModelInFeedStatistic data = ActionFeedStatistic
						.getRetFeedStatisticFromParam(messageParam);

				refreshStatistic( data.getLifetime(),
			    data.getMeal_count(),  data.getCheck_count());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the adapter instead of updating it, handing over the time the response was received
	 * so items can be shown relative to it.
	 */
	private void setFeedList(ArrayList<FeedHistory> feedlist, String currentTime) {
		if (feedlist != null && feedlist.size() != 0) {
			feedListAdapter = new FeedMiddleAdapter(FeedFriendActivity.this,
					feedlist, currentTime, imageLoader);
			mLvRoll.setAdapter(feedListAdapter);
		}
	}

	private void setLevelZone(UserLevel userLevel) {
		setGeniusAvatar(userLevel.getLevel_id());
		setEqAq(userLevel.getLevel_id(), userLevel.getEq(), userLevel.getAq());
	}

	/**
	 * The avatar shown depends only on the level id, which is mapped to an image URL.
	 */
	private void setGeniusAvatar(String level_id) {
		String imagePath = AppearancePath.getAvatarUrl(level_id);
		LogUtil.out("imagePath:" + imagePath);
		imageLoader.displayImage(imagePath, ivGenius,
				imageOptionsAvatar);
	}

	/**
	 * Shows the level and the eq/aq progress bars.
	 *
	 * @param level_id
	 * @param eq
	 * @param aq
	 */
	private void setEqAq(String level_id, String eq, String aq) {
		// The displayed level is level_id minus one, so "3" is shown as the prefix followed by 2
		// and the level's appearance name. If level_id is not an integer, the raw string is shown.
		// Level rows come from the local database via SQLSelect.
		float eqPercent = 0.0f;
		float aqPercent = 0.0f;
		int background=0;
		HashMap<String, Object> mapLevel = SQLSelect.queryLevel(this, level_id);
		String temp = level_id;
		try {
			int leveId = Integer.parseInt(level_id);
			temp = String.valueOf(leveId - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvLevel.setText(LEVEL + temp + " " + mapLevel.get("APPEARANCE_NAME"));
		eqPercent = getWidth(eq, mapLevel.get("EQ_ZONE"));
		aqPercent = getWidth(aq, mapLevel.get("AQ_ZONE"));
		tvEQ.setText(eq);
		tvAQ.setText(aq);
		// Bars span at most 207dp. A fraction in [0, 1) scales the width. A negative fraction,
		// including getWidth's -1 parse failure, gives zero width. A value of 1 or more fills the
		// bar, switches to the full background and clears its text. For example, eq "50" with zone
		// "[40, 59]" gives 0.5, half of widthMax.
		int widthMax = CommonConvert.dip2px(this, 207);
		int mWidth ;
		// An empty value leaves the bar's width and background as they were.
		if(!TextUtils.isEmpty(eq)){
			if(0 <= eqPercent && 1 > eqPercent  ){
				mWidth = (int)(widthMax * eqPercent);
				tvEQ.setWidth(mWidth);
				background =R.drawable.view_left_eq;
			}else if(0 > eqPercent){
				mWidth = 0;
				tvEQ.setWidth(mWidth);
				background =R.drawable.view_left_eq;
			}else{
				mWidth =widthMax;
				tvEQ.setWidth(mWidth);
				background =R.drawable.view_progress_background_full;
				tvEQ.setText("");
			}

			Drawable drawable = getResources().getDrawable(
					background);
			tvEQ.setBackgroundDrawable(drawable);
		}

		if(!TextUtils.isEmpty(aq)){
			if(0 <= aqPercent && 1 > aqPercent  ){
				mWidth = (int)(widthMax * aqPercent);
				tvAQ.setWidth(mWidth);
				background =R.drawable.view_left_aq;
			}else if(0 > aqPercent){
				mWidth = 0;
				tvAQ.setWidth(mWidth);
				background =R.drawable.view_left_aq;
			}else{
				mWidth =widthMax;
				tvAQ.setWidth(mWidth);
				background =R.drawable.view_progress_background_full;
				tvAQ.setText("");
			}
			Drawable drawable = getResources().getDrawable(
					background);
			tvAQ.setBackgroundDrawable(drawable);
		}
	}

	/**
	 *
	 * @param value
	 *            current eq/aq value
	 * @param zone
	 *            eq/aq zone, as "[min, max]"
	 * @return the fraction of the zone reached, -1 if it cannot be parsed
	 */
	private float getWidth(String value, Object zone) {
		// The zone is taken from its string form "[min, max]": the brackets are stripped and the
		// text is split on ", ". Adding one to max makes the upper bound inclusive, so "[40, 59]"
		// spans 20 units. Any parse failure leaves the result at -1.
		float result = -1.0f;
		int min = 0;
		int max = 100;

		int resoult = 0;
		try {
			resoult = Integer.parseInt(value);

			String area = String.valueOf(zone);
			area = area.substring(1, area.length() - 1);
			String[] tempArea = area.split(", ");
			min = Integer.parseInt(tempArea[0]);
			max = Integer.parseInt(tempArea[1])+1;
			// A value of zero is not shifted by min, so "0" yields 0 rather than a negative
			// fraction.
			if(resoult != 0){
				resoult = resoult - min;
			}
			result = resoult /((max - min)/ 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}


	/**
	 * Empty fields keep whatever text the header already shows.
	 */
	private void refreshStatistic( String lifetime,String meal_count, String check_count  ){
		if(!TextUtils.isEmpty(lifetime)){
			mTvHeadDay.setText(lifetime);
		}
		if(!TextUtils.isEmpty(meal_count)){
			mTvHeadMeal.setText(meal_count);
		}
		if(!TextUtils.isEmpty(check_count)){
			mTvHeadCheck.setText(check_count);
		}
	}
	/**
	 * The background is cleared before recycling, so the layout no longer references the bitmap
	 * when it is released.
	 */
	public void recycleBitmap() {
		mLvBackground.setBackgroundDrawable(null);
		BmpRecycle.recycle(mBitmap);
	}
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * Every resume reloads the first feed page and the statistics, so returning from the settings
	 * screens shows current data.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		refreshData();
		startActionStatistic();
		MobclickAgent.onResume(this);
	}
	/**
	 * Queued after each refresh so the list returns to the top once new data is set.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			mLvRoll.smoothScrollToPosition(0, 0);

		}
	};
	/**
	 * The adapter's last item time is the cursor for older items. Both the null-adapter case and
	 * the offline case end the load indicator, so the list is not left loading.
	 */
	private Runnable startActionHistory = new Runnable() {
		public void run() {
			if(feedListAdapter == null){
				mLvRoll.onLoadComplete();
				return;
			}
			if (NetConnect.isOpenNetwork(FeedFriendActivity.this)) {
				// 开始网络连接
				ActionFriendFeedHistory action = new ActionFriendFeedHistory(
						ACTION_FEED_FRIEND_HISTORY,
						handler,
						new ModelOutFriendFeedHistory(userId, feedListAdapter
								.getLastItemTime(), FEED_LIST_COUNT));
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onLoadComplete();
			}

		}
	};
}
