/*
 * Shows a paged list of feed entries under a header with the user's day, meal and check counts and
 * a level image. Network actions report back through one Handler, with the result in msg.arg1 and
 * the action in msg.what. Pull-to-refresh reloads the first page and the header counts, swaps in a
 * new adapter and scrolls to the top. Scrolling to the end asks for the next page, keyed by the
 * last item's time, and appends it.
 */
package com.briverix.xiaozui.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.app.AppearancePath;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.ActionFeedHistory;
import com.briverix.xiaozui.service.feed.ActionFeedRefresh;
import com.briverix.xiaozui.service.feed.ActionFeedStatistic;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelInFeedStatistic;
import com.briverix.xiaozui.service.feed.ModelOutFeedHistory;
import com.briverix.xiaozui.service.feed.ModelOutFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelOutFeedStatistic;
import com.briverix.xiaozui.service.feed.UserLevel;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.ui.RefreshListView;

import java.util.ArrayList;

import org.json.JSONException;

public class FeedActivity extends BaseActivity {

	private RefreshListView mLvRoll;
	private LayoutInflater mInflater;
	private FeedMiddleAdapter dynamicListAdapter;
	private ImageView mIvEmpty;
	private ImageView mIvlevel;
	private DisplayImageOptions imageOptionsAvatar;

	private LinearLayout mLvBackground;

	private TextView mTvHeadDay;
	private TextView mTvHeadMeal;
	private TextView mTvHeadCheck;

	/**
	 * Every network action reports here. arg1 of 0 means the request ran, and msg.what picks the
	 * result parser. Any other value is an error code, so both list indicators are stopped. The
	 * empty image shows only if no items are already on screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtil.out("msg.arg1:" + msg.arg1);
			if (msg.arg1 == 0) { // 正常运行
				switch (msg.what) {
				case ACTION_FEED_REFRESH:
					doActionFeedRefreshRet(msg.getData());
					break;
				case ACTION_FEED_HISTORY:
					doActionFeedHistoryRet(msg.getData());
					break;
				case ACTION_FEED_STATISTIC:
					doActionFeedStatistic(msg.getData());
					break;
				}
				closeLoading(); // 关闭加载动画
			} else { // 出现异常
				if (dynamicListAdapter != null) {
					if (dynamicListAdapter.getCount() == 0) {
						mIvEmpty.setVisibility(View.VISIBLE);
					}
				}
				NetConnect.showError(FeedActivity.this, msg.arg1);
				mLvRoll.onRefreshComplete();
				mLvRoll.onLoadComplete();
			}
		}
	};

	/**
	 * Asks for the first page, passing "0" as the start and FEED_LIST_COUNT (20) as the page size.
	 * With no network it only ends the pull-to-refresh indicator, so the list doesn't stay stuck
	 * in refreshing.
	 */
	private Runnable startActionRefresh = new Runnable() {

		@Override
		public void run() {
			// 获取动态主页的内容
			if (NetConnect.isOpenNetwork(FeedActivity.this)) {
				LogUtil.out("refresh");
				ModelOutFeedRefresh mModelOutFeedRefresh = new ModelOutFeedRefresh("0", FEED_LIST_COUNT);
				mModelOutFeedRefresh.setVersion_update(1);

				ActionFeedRefresh action = new ActionFeedRefresh(ACTION_FEED_REFRESH, handler, mModelOutFeedRefresh);
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onRefreshComplete();
			}
		}
	};
	/**
	 * Asks for the page after the last one shown, using the adapter's last item time as the
	 * cursor. The null check ends the load indicator early if no adapter exists yet.
	 */
	private Runnable startActionHistory = new Runnable() {

		@Override
		public void run() {
			// 获取后续动态主页的内容
			if (dynamicListAdapter == null) {
				mLvRoll.onLoadComplete();
				return;
			}
			if (NetConnect.isOpenNetwork(FeedActivity.this)) {
				ActionFeedHistory action = new ActionFeedHistory(ACTION_FEED_HISTORY, handler, new ModelOutFeedHistory(dynamicListAdapter.getLastItemTime(),
						FEED_LIST_COUNT));
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onLoadComplete();
			}
		}
	};

	/**
	 * The what codes below must stay distinct, because the handler uses them to route each result
	 * to its parser.
	 */
	private int FEED_LIST_COUNT = 20;
	private final int ACTION_FEED_REFRESH = 1;
	private final int ACTION_FEED_HISTORY = 3;
	private final int ACTION_FEED_STATISTIC = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic);

		// Views must be found before listeners are attached, and the adapter must exist before the
		// first request can page from it.
		initWidgets();
		initListener();
		initData();
	}

	private void initWidgets() {
		mLvRoll = (RefreshListView) findViewById(R.id.lv_dynamic_roll);
		mInflater = LayoutInflater.from(this);
		// The statistics TextViews live in this header, so they are looked up on viewHead and not
		// on the activity.
		View viewHead = mInflater.inflate(R.layout.activity_feed_head, null);
		mLvRoll.addHeaderView(viewHead);
		mIvEmpty = (ImageView) findViewById(R.id.iv_dynamic_empty);
		mIvEmpty.setImageDrawable(getResources().getDrawable(R.drawable.view_empty_feed));
		mIvlevel = (ImageView) findViewById(R.id.iv_feed_head_level);
		mLvBackground = (LinearLayout) findViewById(R.id.lv_feed_head_backgroud);

		mTvHeadDay = (TextView) viewHead.findViewById(R.id.tv_feed_head_day);
		mTvHeadMeal = (TextView) viewHead.findViewById(R.id.tv_feed_head_meal);
		mTvHeadCheck = (TextView) viewHead.findViewById(R.id.tv_feed_head_check);

	}

	private void initData() {
		setActionBarTitle(R.string.string_friend_my_dynamic);
		mLvBackground.setBackgroundResource(R.drawable.view_feed_background);

		// An empty adapter is set at once so the error and paging paths always have one to query
		// before the first refresh result arrives.
		dynamicListAdapter = new FeedMiddleAdapter(FeedActivity.this, null, null, imageLoader);
		mLvRoll.setAdapter(dynamicListAdapter);

		initScrollView();

		imageOptionsAvatar = ImageOptionsType.imageOptionAvatar();

		/**
		 * 请求网络获取数据
		 */
		refreshData();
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
				// Posted to the handler, so the history request starts on a later pass of the
				// message loop instead of inside the list's callback.
				handler.post(startActionHistory);
			}
		});
	}

	private void initListener() {
		mIvlevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(FeedActivity.this, AppAnalysis.LEVEL_IAMGE);
			}
		});

		// Both true flags pause image loading while the list scrolls and while it flings.
		mLvRoll.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
	}

	/**
	 * 加载更新动态主页的内容及头部统计信息
	 */
	public void refreshData() { // 获取动态主页的内容
		handler.post(startActionRefresh);

		startActionStatistic();
	}

	/**
	 * 刷新头部用户统计信息
	 */
	public void refreshUserInfo() {
		startActionStatistic();
	}

	/**
	 * 获取头部身体统计信息
	 */
	private void startActionStatistic() {
		if (NetConnect.isOpenNetwork(FeedActivity.this)) {
			ActionFeedStatistic action = new ActionFeedStatistic(ACTION_FEED_STATISTIC, handler, new ModelOutFeedStatistic(AppInfo.userId));
			action.startAction();
		}
	}

	/**
	 * An empty or missing feed list leaves the current adapter in place and shows the empty image.
	 * The finally block ends the refresh indicator and scrolls to the top, even after an early
	 * return on a server error.
	 */
	private void doActionFeedRefreshRet(Bundle data) {
		LogUtil.out("RefreshRet");
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");

			if (ErrorRet.isError(FeedActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				return;
			}

			// 获取参数
			ModelInFeedRefresh dataRet = ActionFeedRefresh.getRetFeedRefreshFromParam(param);

			setLevel(dataRet.getUser_level()); // 用户等级
			if (dataRet.getFeed_list() != null && dataRet.getFeed_list().size() > 0) {
				// PostRequest.receivedTime is passed as the time reference, so the adapter gets
				// the moment the response arrived.
				setFeedList(dataRet.getFeed_list(), PostRequest.receivedTime);

				mIvEmpty.setVisibility(View.GONE);
			} else {
				mIvEmpty.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (dynamicListAdapter != null && dynamicListAdapter.getCount() == 0) {
				mIvEmpty.setVisibility(View.VISIBLE);
			}
			Toast.makeText(FeedActivity.this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
		} finally {
			mLvRoll.onRefreshComplete();
			handler.post(runnable);
			LogUtil.out("complete time:" + System.currentTimeMillis());
		}
	}

	/**
	 * Appends the next page to the current adapter. The finally block always ends the load
	 * indicator so another page can be asked for.
	 */
	private void doActionFeedHistoryRet(Bundle data) {
		try {
			LogUtil.out("doActionFeedHistoryRet");
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (ErrorRet.isError(FeedActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				return;
			}

			ModelInFeedHistory dataRet = ActionFeedHistory.getRetFeedHistoryFromParam(param);

			LogUtil.out("FeedHistory start:" + System.currentTimeMillis());
			dynamicListAdapter.additems(dataRet.getFeed_list());

		} catch (Exception e) {
			Toast.makeText(FeedActivity.this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
		} finally {
			mLvRoll.onLoadComplete();
		}
	}

	private void doActionFeedStatistic(Bundle data) {

		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");

			if (ErrorRet.isError(FeedActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				return;
			}

			ModelInFeedStatistic retFeedStatistic = ActionFeedStatistic.getRetFeedStatisticFromParam(param);

			// Values are passed as lifetime, meal count, check count, which matches the parameter
			// order of refreshStatistic.
			refreshStatistic(retFeedStatistic.getLifetime(), retFeedStatistic.getMeal_count(), retFeedStatistic.getCheck_count());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填入列表
	 * 
	 * @param feed_list
	 * @param itemTime
	 */
	private void setFeedList(ArrayList<FeedHistory> feed_list, String itemTime) {
		if (feed_list == null | feed_list.size() == 0) {
			return;
		}
		// Swaps in a new adapter instead of updating the old one, so a refresh replaces the whole
		// list, and later pages append to this new adapter.
		dynamicListAdapter = new FeedMiddleAdapter(FeedActivity.this, feed_list, itemTime, imageLoader); // 列表适配器
		// 填入数据
		mLvRoll.setAdapter(dynamicListAdapter);
	}

	/**
	 * 设置用户等级信息
	 * 
	 * @param user_level
	 */
	private void setLevel(UserLevel user_level) {
		// Besides showing the level image, this stores level, aq and eq in the static AppInfo
		// fields and writes them to preferences, so other screens see the new values.
		LogUtil.out("level:" + user_level.getLevel_id());
		String imagePath = AppearancePath.getAvatarUrl(user_level.getLevel_id());
		LogUtil.out("levelimagePath:" + imagePath);
		imageLoader.displayImage(imagePath, mIvlevel, imageOptionsAvatar);
		AppInfo.userLevel = user_level.getLevel_id();
		AppInfo.userAq = user_level.getAq();
		AppInfo.userEq = user_level.getEq();
		// 将刷新的等级保存到preference
		((AppMain) getApplication()).writeLevelToPreference();
	}

	/**
	 * 刷新头部信息
	 * 
	 * @param lifetime
	 * @param checkCount
	 * @param mealCount
	 */
	private void refreshStatistic(String lifetime, String mealCount, String checkCount) {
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

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Posted after each refresh result, so the scroll to the top runs after the new adapter is
	 * set.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			mLvRoll.smoothScrollToPosition(0, 0);
		}
	};
}
