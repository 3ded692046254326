/*
 * Runs the middle part of the feed screen for a FeedActivity: it looks up and wires the header,
 * the list, the title menu and the camera widgets, then fetches and shows the feed. Network
 * actions report back through one Handler, which reads msg.what to tell refresh, history and check
 * results apart and reads arg1 as the error code. A refresh result sets the level icon, the
 * visible schedule rows, the tips and a new adapter. A history result appends older items to that
 * adapter, and a successful schedule check starts a new refresh. The constructor finds its views
 * through the activity, so the activity's layout must already be set when it runs.
 */
package com.briverix.xiaozui.feed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.meal.MealCameraActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.ActionFeedHistory;
import com.briverix.xiaozui.service.feed.ActionFeedRefresh;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.FeedTip;
import com.briverix.xiaozui.service.feed.ModelInFeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedRefresh;
import com.briverix.xiaozui.service.feed.ModelOutFeedHistory;
import com.briverix.xiaozui.service.feed.ModelOutFeedRefresh;
import com.briverix.xiaozui.service.feed.UserLevel;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RefreshListView;
import com.briverix.xiaozui.tool.RefreshListView.OnLoadListener;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

@SuppressWarnings("all")
public class FeedMiddleActivity {

	private FeedActivity context;

	private Button mBtnCamera;

	private TextView mTvTip;

	private CheckBox mBtnTitleChoose;

	private ImageView mIvlevel;
	
	private ImageView mIvEmpty;

	private LinearLayout mLvBackground, mLvTitle;

	private RelativeLayout mFlFeed, mRlFruit, mRlDrink, mRlSleep, mRlYsy, mRvCamera, mRlMenu;

	private ImageView mIvTilteIcon, mIvDrinkShadow, mIvSleepShadow, mIvYsyShadow, mIvFruitsShadow, mRlGuide;

	private LayoutInflater mInflater;

	private TextView mTvTitle;

	private Button mBtnfruits, mBtnDrink, mBtnSleep, mBtnYsy;

	private RefreshListView mLvRoll;

	private Animation mAnimaDown60, mAnimaUp60, mAnimShining;

	// TOASR种类 AQ||EQ
	public static final int TOASR_TYPE_AQ = 1;
	private final int TOASR_TYPE_EQ = 0;

	private FeedMiddleAdapter feedListAdapter;

	private Bitmap mBitmap, guideBitmap;

	/**
	 * Holds the list's first visible position, saved just before a history request, so the list
	 * can scroll back to it once older items are appended.
	 */
	private int selectPosition;

	/**
	 * Tapping the title toggles the menu and keeps the checkbox state matching its visibility.
	 */
	private OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mRlMenu.getVisibility() == View.VISIBLE) {
				mRlMenu.setVisibility(View.GONE);
				mBtnTitleChoose.setChecked(false);
			} else {
				mRlMenu.setVisibility(View.VISIBLE);
				mBtnTitleChoose.setChecked(true);
			}

		}
	};

	/**
	 * The four schedule buttons share one pattern: send a schedule check for that button's
	 * template, stop its highlight, and log a click event.
	 */
	private OnClickListener fruitsListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionCheck(TEMPLATE_FRUITS);
			if (mIvFruitsShadow.getVisibility() != View.GONE) {
				stopShining(mIvFruitsShadow);
			}
			MobclickAgent.onEvent(context, AppAnalysis.FEED_FRUIT_CLICK);
		}
	};

	private OnClickListener drinkListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionCheck(TEMPLATE_DRINK);
			if (mIvDrinkShadow.getVisibility() != View.GONE) {
				stopShining(mIvDrinkShadow);
			}
			MobclickAgent.onEvent(context, AppAnalysis.FEED_DRINK_CLICK);
		}
	};

	private OnClickListener sleepListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionCheck(TEMPLATE_SLEEP);
			stopShining(mIvSleepShadow);
			MobclickAgent.onEvent(context, AppAnalysis.FEED_SLEEP_CLICK);
			Toast.makeText(context, context.getResources().getString(R.string.string_feed_sleep), Toast.LENGTH_SHORT).show();
		}
	};

	private OnClickListener ysyListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionCheck(TEMPLATE_YSY);
			if (mIvYsyShadow.getVisibility() != View.GONE) {
				stopShining(mIvYsyShadow);
			}
			MobclickAgent.onEvent(context, AppAnalysis.FEED_YSY_CLICK);
		}
	};

	/**
	 * Tapping the camera button and dragging it upward both open MealCameraActivity.
	 */
	private OnClickListener cameraListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(context, AppAnalysis.FEED_CAMERA_CLICK);
			context.startActivity(new Intent(context, MealCameraActivity.class));
		}
	};
	/**
	 * Drags the camera view with the finger and opens the camera once per gesture after an upward
	 * pull of more than 20dp. y is the touch offset inside the view, p is the screen Y at press,
	 * and top is the view's resting position, which is restored on release.
	 */
	private OnTouchListener cameraTouchListener = new OnTouchListener() {
		private float y, p;
		private int top, my;
		private boolean opened;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// ACTION_DOWN has no break and falls through into ACTION_MOVE, so the view is placed
			// under the finger as soon as it is pressed.
			case MotionEvent.ACTION_DOWN:
				y = event.getY();
				p = event.getRawY();
				top = v.getTop();
				opened = false;
			case MotionEvent.ACTION_MOVE:
				// The new top equals the finger's screen Y minus its offset inside the view,
				// shifted up by 20dp.
				my = (int) (event.getRawY() - y - CommonConvert.dip2px(context, 20));
				if (p - event.getRawY() > CommonConvert.dip2px(context, 20)) {
					// opened keeps repeated move events in one drag from starting the camera
					// activity more than once.
					if (!opened) {
						opened = true;
						MobclickAgent.onEvent(context, AppAnalysis.FEED_CAMERA_UP);
						context.startActivity(new Intent(context, MealCameraActivity.class));
					}
				} else {
					v.layout(0, my, v.getWidth(), my + v.getHeight());
				}
				break;
			case MotionEvent.ACTION_UP:
				v.layout(0, top, v.getWidth(), top + v.getHeight());
				break;
			}
			// Returning true consumes every event, so the view keeps receiving the move and up
			// events of the gesture.
			return true;
		}
	};

	/**
	 * arg1 == 0 means the request succeeded and the result Bundle is routed by msg.what. Any other
	 * value is an error code, passed to NetConnect.showError.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtil.out("msg.arg1:" + msg.arg1);
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTION_FEED_REFRESH:
					doActionFeedRefreshRet(msg.getData());
					break;
				case ACTION_FEED_CHECK:
					doActionFeedCheckRet(msg.getData());
					break;
				case ACTION_FEED_HISTORY:
					doActionFeedHistoryRet(msg.getData());
					break;
				}
				NetConnect.dismissDialog(context);
			} else {
				// After a failed request, the empty image is shown only when an adapter exists and
				// holds no items.
				if(feedListAdapter!=null&&feedListAdapter.getCount()==0){
					mIvEmpty.setVisibility(View.VISIBLE);
				}
				NetConnect.showError(context, msg.arg1);
				// Both indicators are ended on error because the handler cannot tell whether a
				// refresh or a load-more was waiting.
				mLvRoll.onRefreshComplete();
				mLvRoll.onLoadComplete();
			}
			// Runs on both paths to re-enable the schedule buttons that startActionCheck disabled.
			setCheckEnable(true);

		}

	};

	/**
	 * Requests the newest page of up to FEED_LIST_COUNT items, using "0" as the starting value.
	 * Without a network it only ends the pull-to-refresh indicator.
	 */
	private Runnable startActionRefresh = new Runnable() {
		@Override
		public void run() {
			if (NetConnect.isOpenNetwork(context)) {
				ActionFeedRefresh action = new ActionFeedRefresh(ACTION_FEED_REFRESH, handler, new ModelOutFeedRefresh("0", FEED_LIST_COUNT));
				System.gc();
				action.startAction();
			} else {
				mLvRoll.onRefreshComplete();
			}
		}
	};

	private Runnable startActionHistory = new Runnable() {
		@Override
		public void run() {
			// No adapter means no feed has loaded yet, so there is no last item time to page from;
			// the load indicator is simply ended.
			if (feedListAdapter == null) {
				mLvRoll.onLoadComplete();
			} else {
				if (NetConnect.isOpenNetwork(context)) {
					// The oldest loaded item's time serves as the cursor, so the request returns
					// the next FEED_LIST_COUNT older items.
					ActionFeedHistory action = new ActionFeedHistory(ACTION_FEED_HISTORY, handler, new ModelOutFeedHistory(feedListAdapter.getLastItemTime(), FEED_LIST_COUNT));
					selectPosition = mLvRoll.getFirstVisiblePosition();
					System.gc();
					action.startAction();
				} else {
					mLvRoll.onLoadComplete();
				}
			}
		}
	};

	/**
	 * Posted after each refresh result to scroll the list back to the top.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mLvRoll.smoothScrollToPosition(0, 0);
		}
	};

	/**
	 * Counts taps on the first-run guide overlay and indexes its image list.
	 */
	private int guideFlag = 0;

	/**
	 * Page size for both refresh and history requests.
	 */
	private int FEED_LIST_COUNT = 20;

	// 网络请求种类
	private final int ACTION_FEED_REFRESH = 1;
	private final int ACTION_FEED_CHECK = 2;
	private final int ACTION_FEED_HISTORY = 3;

	// 时段
	private final int MORNING = 1;
	private final int NOON = 2;
	private final int EVENING = 3;
	private final int NIGHT = 4;

	public FeedMiddleActivity(FeedActivity context) {
		this.context = context;
		// Order matters: initWidgets must find the views before initLisener attaches listeners to
		// them.
		initAnim();
		initWidgets();
		initLisener();
	}

	private void initAnim() {
		mAnimShining = AnimationUtils.loadAnimation(context, R.anim.zj_shadow);
		mAnimaDown60 = AnimationUtils.loadAnimation(context, R.anim.zj_camera_down60);
		mAnimaUp60 = AnimationUtils.loadAnimation(context, R.anim.zj_camera_up60);
	}

	private void initWidgets() {
		mFlFeed = (RelativeLayout) context.findViewById(R.id.rl_feed_middle);
		mLvRoll = (RefreshListView) context.findViewById(R.id.lv_feed_roll);
		mLvTitle = (LinearLayout) context.findViewById(R.id.lv_title_common_title);
		mTvTitle = (TextView) context.findViewById(R.id.tv_title_common_title);
		mIvTilteIcon = (ImageView) context.findViewById(R.id.iv_title_common_title_icon);
		mBtnTitleChoose = (CheckBox) context.findViewById(R.id.btn_title_common_title_choose);

		mInflater = LayoutInflater.from(context);
		// The inflated head holds the level icon, the tip text and the four schedule rows, and
		// scrolls as the list's first child.
		View viewHead = mInflater.inflate(R.layout.activity_feed_head, null);
		mLvRoll.addHeaderView(viewHead);

		mIvEmpty = (ImageView) context.findViewById(R.id.iv_feed_empty);
		mIvEmpty.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_empty_feed));
		mIvlevel = (ImageView) context.findViewById(R.id.iv_feed_head_level);
		mTvTip = (TextView) context.findViewById(R.id.tv_feed_head_tip);
		mLvBackground = (LinearLayout) context.findViewById(R.id.lv_feed_head_backgroud);
		mRlFruit = (RelativeLayout) viewHead.findViewById(R.id.rl_feed_head_fruits);
		mBtnfruits = (Button) viewHead.findViewById(R.id.btn_feed_head_fruits);
		mIvFruitsShadow = (ImageView) viewHead.findViewById(R.id.iv_feed_head_fruits_shadow);
		mRlDrink = (RelativeLayout) viewHead.findViewById(R.id.rl_feed_head_drink);
		mBtnDrink = (Button) viewHead.findViewById(R.id.btn_feed_head_drink);
		mIvDrinkShadow = (ImageView) viewHead.findViewById(R.id.iv_feed_head_drink_shadow);
		mRlSleep = (RelativeLayout) viewHead.findViewById(R.id.rl_feed_head_sleep);
		mIvSleepShadow = (ImageView) viewHead.findViewById(R.id.iv_feed_head_sleep_shadow);
		mBtnSleep = (Button) viewHead.findViewById(R.id.btn_feed_head_sleep);
		mRlYsy = (RelativeLayout) viewHead.findViewById(R.id.rl_feed_head_ysy);
		mIvYsyShadow = (ImageView) viewHead.findViewById(R.id.iv_feed_head_ysy_shadow);
		mBtnYsy = (Button) viewHead.findViewById(R.id.btn_feed_head_ysy);

		mTvTitle.setText(context.getResources().getString(R.string.app_name));
		mIvTilteIcon.setVisibility(View.VISIBLE);

		mBtnTitleChoose.setVisibility(View.VISIBLE);

		setListViewHeight();
		initScrollView();
		showGuide();
	}

	private void initScrollView() {
		// Pull-to-refresh reloads the first page; reaching the bottom posts a history request for
		// older items.
		mLvRoll.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initData();
			}
		});

		mLvRoll.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				handler.post(startActionHistory);
			}
		});

		// Any touch on the list hides the menu, lowers the camera view on press and raises it on
		// release. It returns false so the list still scrolls.
		mLvRoll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					if (mRlMenu.getVisibility() == View.VISIBLE) {
						mRlMenu.setVisibility(View.GONE);
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						downSixty(mRvCamera);
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						upSixty(mRvCamera);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});

		mLvRoll.setOnScrollListener(new OnScrollListener() {
			// While flinging, the adapter is told to hold off on images. When scrolling stops,
			// images are set for the rows now on screen.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 列表数据尚未加载
				if (feedListAdapter == null) {
					return;
				}
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_FLING:
					feedListAdapter.setFlagScrollFlying(true);
					break;
				case OnScrollListener.SCROLL_STATE_IDLE:
					System.gc();
					feedListAdapter.setFlagScrollFlying(false);
					try {
						setBitmapInscreen(mLvRoll.getFirstVisiblePosition());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void initLisener() {
		mLvTitle.setOnClickListener(titleListener);
		mBtnfruits.setOnClickListener(fruitsListener);
		mBtnDrink.setOnClickListener(drinkListener);
		mBtnSleep.setOnClickListener(sleepListener);
		mBtnYsy.setOnClickListener(ysyListener);
		mBtnCamera.setOnClickListener(cameraListener);
		mRvCamera.setOnTouchListener(cameraTouchListener);
	}

	/**
	 * Seconds since midnight are passed to TimeConvert; for example 14:30:05 gives 14*3600+30*60+5
	 * = 52205. The returned period picks the background image.
	 */
	public void initbackground() {
		// 当前时间
		Calendar calendar = Calendar.getInstance();
		int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
				+ calendar.get(Calendar.SECOND);
		int timeRet = TimeConvert.getCurrentTime(currentTime);
		if (MORNING == timeRet) {
			mBitmap = BmpRecycle.readBitMap(context, R.drawable.view_feed_morning, 4);
		} else if (NOON == timeRet) {
			mBitmap = BmpRecycle.readBitMap(context, R.drawable.view_feed_noon, 4);
		} else if (EVENING == timeRet) {
			mBitmap = BmpRecycle.readBitMap(context, R.drawable.view_feed_evening, 4);
		} else if (NIGHT == timeRet) {
			mBitmap = BmpRecycle.readBitMap(context, R.drawable.view_feed_night, 4);
		}
		mLvBackground.setBackgroundDrawable(new BitmapDrawable(context.getResources(), mBitmap));
	}

	/**
	 * Empties the adapter's items but keeps the adapter attached, so a later history load still
	 * works against it.
	 */
	public void clearFeed() {
		if (feedListAdapter != null) {
			feedListAdapter.clearAllitem();
		}
		System.gc();
	}

	public void initData() {
		handler.post(startActionRefresh);
	}

	private void setCheckEnable(boolean enable) {
		mBtnfruits.setEnabled(enable);
		mBtnDrink.setEnabled(enable);
		mBtnSleep.setEnabled(enable);
		mBtnYsy.setEnabled(enable);
	}

	// 角色行动检查
	private void startActionCheck(String secheduleTemplateId) {
		if (NetConnect.isOpenNetwork(context)) {
			setCheckEnable(false);
			// Creates a check for a single action of the given template; the template ids are the
			// TEMPLATE_ constants.
			ActionScheduleCheck action = new ActionScheduleCheck(ACTION_FEED_CHECK, handler, new ModelOutScheduleCheck(secheduleTemplateId, 1));
			action.startAction();
		}
	}

	/**
	 * Unpacks the refresh result. When ErrorRet finds no error, it updates level, schedule rows,
	 * the feed list, the activity's user info and the tip.
	 */
	private void doActionFeedRefreshRet(Bundle data) {
		LogUtil.out("RefreshRet");
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInFeedRefresh dataRet = ActionFeedRefresh.getRetFeedRefreshFromParam(param);
				setLevel(dataRet.getUser_level());
				setSechdule(dataRet.getSchedule_list());
				// An empty feed_list keeps the existing adapter and only shows the empty image.
				if (dataRet.getFeed_list() != null && dataRet.getFeed_list().size() > 0) {
					mIvEmpty.setVisibility(View.INVISIBLE);
					// PostRequest.receivedTime is passed as the current time, which the adapter
					// receives with the list.
					setFeedList(dataRet.getFeed_list(), PostRequest.receivedTime);
				}else{
					mIvEmpty.setVisibility(View.VISIBLE);
				}
				context.refreshUserInfo();
				setTip(dataRet.getTip_list());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLvRoll.onRefreshComplete();
			handler.post(runnable);
			LogUtil.out("complete time:" + System.currentTimeMillis());
		}
	}

	/**
	 * Appends the older page to the existing adapter, jumps back to the saved position and sets
	 * images for the rows on screen. Any exception shows the disconnect toast, and the load
	 * indicator is always ended.
	 */
	private void doActionFeedHistoryRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInFeedHistory dataRet = ActionFeedHistory.getRetFeedHistoryFromParam(param);
				LogUtil.out("FeedHistory start:" + System.currentTimeMillis());
				feedListAdapter.additems(dataRet.getFeed_list());
				mLvRoll.setSelection(selectPosition);
				setBitmapInscreen(selectPosition);
			}
		} catch (Exception e) {
			Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		} finally {
			mLvRoll.onLoadComplete();
		}

	}

	/**
	 * A successful schedule check is followed by a full refresh, so the feed, level and tips show
	 * the effect of the action.
	 */
	private void doActionFeedCheckRet(Bundle data) {
		PostParam param;
		try {
			param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
				handler.post(startActionRefresh);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 角色等级
	private final String USER_LEVEL_ONE = "1";
	private final String USER_LEVEL_TWO = "2";
	private final String USER_LEVEL_THREE = "3";
	private final String USER_LEVEL_FOUR = "4";
	private final String USER_LEVEL_FIVE = "5";

	/**
	 * Maps level ids "1" to "5" to their icons, and any other id falls back to the level-one icon.
	 * An AQ or EQ toast is shown only when both the stored and the new value are non-null and
	 * differ, so the first result after launch, with nothing stored, shows none. The new values
	 * are then stored and written to preferences.
	 */
	private void setLevel(UserLevel user_level) {
		LogUtil.out("level:" + user_level.getLevel_id());
		String level = user_level.getLevel_id();
		int resId;
		if (USER_LEVEL_ONE.equals(level)) {
			resId = R.drawable.view_feed_level1;
		} else if (USER_LEVEL_TWO.equals(level)) {
			resId = R.drawable.view_feed_level2;
		} else if (USER_LEVEL_THREE.equals(level)) {
			resId = R.drawable.view_feed_level3;
		} else if (USER_LEVEL_FOUR.equals(level)) {
			resId = R.drawable.view_feed_level4;
		} else if (USER_LEVEL_FIVE.equals(level)) {
			resId = R.drawable.view_feed_level5;
		} else {
			resId = R.drawable.view_feed_level1;
		}
		mIvlevel.setImageResource(resId);

		if (AppInfo.userAq != null && user_level.getAq() != null && !AppInfo.userAq.equals(user_level.getAq())) {
			showDefineToast(TOASR_TYPE_AQ);
		}
		if (AppInfo.userEq != null && user_level.getEq() != null && !AppInfo.userEq.equals(user_level.getEq())) {
			showDefineToast(TOASR_TYPE_EQ);
		}

		AppInfo.userLevel = user_level.getLevel_id();
		AppInfo.userAq = user_level.getAq();
		AppInfo.userEq = user_level.getEq();
		((AppMain) context.getApplication()).writeLevelToPreference();
	}

	// 最小提醒时间
	private final int MAX_TIME = 86400;

	/**
	 * Shows the tip with the smallest remind time. For example, tips with times 3600 and 600 show
	 * the 600 one. If every time is 86400 or more or fails to parse, the text is left empty.
	 */
	private void setTip(ArrayList<FeedTip> tip_list) {
		if (tip_list == null || tip_list.size() == 0) {
			mTvTip.setText(context.getResources().getString(R.string.string_feed_tip));
		} else {
			int temp = MAX_TIME;
			String tip = "";
			for (FeedTip temptip : tip_list) {
				try {
					// Shining starts before the time is parsed, so a tip whose remind time is not
					// a number still highlights its button.
					setShining(temptip.getTemplate_id());
					LogUtil.out("templateId:" + temptip.getTemplate_id());
					int tipRemindTime = Integer.parseInt(temptip.getRemind_time());
					if (tipRemindTime < temp) {
						temp = tipRemindTime;
						tip = temptip.getText();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mTvTip.setText(tip);
		}

	}

	/**
	 * Each call builds a new adapter from the whole list and replaces the old one, discarding
	 * previously loaded history.
	 */
	private void setFeedList(ArrayList<FeedHistory> feed_list, String currentTime) {
		if (feed_list == null | feed_list.size() == 0) {
		} else {
			feedListAdapter = new FeedMiddleAdapter(context, feed_list, currentTime);
			mLvRoll.setAdapter(feedListAdapter);
		}
	}

	// 行动模板角色id
	private final String TEMPLATE_DRINK = "1";
	private final String TEMPLATE_FRUITS = "2";
	private final String TEMPLATE_SLEEP = "4";
	private final String TEMPLATE_YSY = "5";

	/**
	 * Rows are only ever made visible here. A row shown by an earlier refresh stays visible even
	 * if a later schedule list leaves it out.
	 */
	private void setSechdule(ArrayList<String> schedule_list) {
		if (schedule_list != null && schedule_list.size() > 0) {
			for (String templateId : schedule_list) {
				if (TEMPLATE_DRINK.equals(templateId)) {
					mRlDrink.setVisibility(View.VISIBLE);
				} else if (TEMPLATE_FRUITS.equals(templateId)) {
					mRlFruit.setVisibility(View.VISIBLE);
				} else if (TEMPLATE_SLEEP.equals(templateId)) {
					mRlSleep.setVisibility(View.VISIBLE);
				} else if (TEMPLATE_YSY.equals(templateId)) {
					mRlYsy.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Starts the highlight on the shadow of the schedule button whose template id is given; null,
	 * empty or unknown ids do nothing.
	 */
	private void setShining(String template_id) {
		LogUtil.out("template_id:" + template_id);
		if (template_id != null && !"".equals(template_id)) {
			if (TEMPLATE_DRINK.equals(template_id)) {
				startShining(mIvDrinkShadow);
			} else if (TEMPLATE_FRUITS.equals(template_id)) {
				startShining(mIvFruitsShadow);
			} else if (TEMPLATE_SLEEP.equals(template_id))

			{
				startShining(mIvSleepShadow);
			} else if (TEMPLATE_YSY.equals(template_id)) {
				startShining(mIvYsyShadow);
			}
		}
	}

	public boolean getMenuVisble() {
		return mRlMenu.getVisibility() == View.VISIBLE ? true : false;
	}

	public void setMenuahide() {
		mRlMenu.setVisibility(View.GONE);
	}

	public void setListViewHeight() {
	}

	/**
	 * The shadow stays visible with its animation until that button is tapped and stopShining
	 * hides it.
	 */
	private void startShining(View view) {
		view.setVisibility(View.VISIBLE);
		view.setAnimation(mAnimShining);
	}

	private void stopShining(View view) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}

	/**
	 * Clearing first drops any running up or down animation so the two never overlap on the camera
	 * view.
	 */
	private void downSixty(View view) {
		view.clearAnimation();
		view.setAnimation(mAnimaDown60);
		mAnimaDown60.start();

	}

	private void upSixty(View view) {
		view.clearAnimation();
		view.setAnimation(mAnimaUp60);
		mAnimaUp60.start();
	}

	/**
	 * The background is detached before recycling so the view never draws the recycled bitmap.
	 */
	public void recycleBitmap() {
		mLvBackground.setBackgroundDrawable(null);
		BmpRecycle.recycle(mBitmap);
	}

	/**
	 * List children include the header view when the list is at the top. With selectPosition 0,
	 * child 0 is the header, so childCount-1 rows are visited and child i+1 maps to adapter item
	 * i. With selectPosition 5 and four children, child i maps to item 4+i, since list positions
	 * count the header and adapter positions do not.
	 */
	private void setBitmapInscreen(int selectPosition) {
		LogUtil.out("getChildCount" + mLvRoll.getChildCount());
		int position;
		for (int i = 0; i < mLvRoll.getChildCount() - (selectPosition == 0 ? 1 : 0); i++) {
			if (selectPosition > 0) {
				position = selectPosition - 1 + i;
			} else {
				position = selectPosition + i;
			}
			LogUtil.out("position" + position);
			LogUtil.out("type:" + feedListAdapter.getItemViewType(position));
			// 1: 餐食类型条目
			if (feedListAdapter.VIEW_TYPE_MEAL == feedListAdapter.getItemViewType(position)) {
				View v;
				if (selectPosition == 0) {
					v = mLvRoll.getChildAt(i + 1);
				} else {
					v = mLvRoll.getChildAt(i);
				}
				FeedHistory feedHistory = feedListAdapter.getItem(position);
				feedListAdapter.setBitmap((ImageView) v.findViewById(R.id.iv_feed_meal_avatar), feedHistory.getAuthor_avatar(), R.drawable.view_user_acatar, 140, 140);
				// The thumbnail is requested as a square as wide as the screen.
				feedListAdapter.setBitmap((ImageView) v.findViewById(R.id.iv_feed_meal_photo), feedHistory.getFeed_detail().getThumb(), R.drawable.view_feed_meal_photo,
						AppInfo.widthPixels, AppInfo.widthPixels);
				v.findViewById(R.id.iv_feed_meal_photo);
			}
		}
	}

	/**
	 * On the first visit, a full-screen image overlay shows three guide pictures in turn. Each tap
	 * recycles the current bitmap before loading the next, and the third tap removes the overlay
	 * and saves that the guide was seen.
	 */
	private void showGuide() {
		if (AppInfo.isFirstFeed) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mRlGuide = new ImageView(context);
			final int[] guideList = { R.drawable.dis_feed1, R.drawable.dis_feed2, R.drawable.dis_feed3 };
			mFlFeed.addView(mRlGuide, lp);
			guideBitmap = BmpRecycle.readBitMap(context, guideList[0]);
			mRlGuide.setBackgroundDrawable(new BitmapDrawable(guideBitmap));
			mRlGuide.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					guideFlag++;
					if (guideFlag < guideList.length) {
						mRlGuide.setBackgroundDrawable(null);
						BmpRecycle.recycle(guideBitmap);
						guideBitmap = BmpRecycle.readBitMap(context, guideList[guideFlag]);
						v.setBackgroundDrawable(new BitmapDrawable(guideBitmap));
					} else {
						mFlFeed.removeView(mRlGuide);
						AppInfo.isFirstFeed = false;
						// 将引导结束标志写入preferences
						((AppMain) context.getApplication()).writeisFirstFeedToPreference();
						BmpRecycle.recycle(guideBitmap);
					}
				}
			});
		}
	}

	/**
	 * Shows a centered custom toast with the EQ or the AQ image; any other type shows the layout
	 * without a set image.
	 */
	public void showDefineToast(int type) {
		View view = context.getLayoutInflater().inflate(R.layout.toast_feed, null);
		ImageView ivToast = (ImageView) view.findViewById(R.id.iv_toast_feed);
		if (type == TOASR_TYPE_EQ) {
			LogUtil.out("TOASR_TYPE_EQ");
			ivToast.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_feed_eq));
		} else if (type == TOASR_TYPE_AQ) {
			LogUtil.out("TOASR_TYPE_AQ");
			ivToast.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_feed_aq));
		}
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
