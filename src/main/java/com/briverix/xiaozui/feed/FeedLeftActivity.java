/*
 * Drives the left-hand profile panel of FeedActivity; it is not an activity itself. It looks up
 * the panel's views through the activity passed in, shows a one-time guide overlay, wires the
 * touch and click handlers, and requests the user profile right away when a network is available.
 * The reply arrives on handler, which on success routes it to doActionUserInfo. That method loads
 * the level row into mapLevel, which setEqAq then uses to size the EQ and AQ bars through
 * getWidth, and finally picks a growth avatar. The three menu rows share downX and upX to tell a
 * tap from a drag.
 */
package com.briverix.xiaozui.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.find.MipcaActivityCapture;
import com.briverix.xiaozui.message.MessageBoxActivity;
import com.briverix.xiaozui.more.MoreActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.own.SuggestionActivity;
import com.briverix.xiaozui.service.account.ActionAccountProfile;
import com.briverix.xiaozui.service.account.ModelInAccountProfile;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.HashMap;

import org.json.JSONException;

public class FeedLeftActivity implements OnClickListener, OnTouchListener {

	// 左侧主页面
	private RelativeLayout layoutLeft;

	// 学霸头像
	private TextView tvLevel;
	private ImageView ivGenius;
	// 进度条
	private TextView tvEQ;
	private TextView tvAQ;

	// 发现
	private RelativeLayout rlDiscovery;
	private ImageView ivDiscovery;
	private TextView tvDiscovery;
	/**
	 * Set by any ACTION_MOVE on the discovery row and cleared on ACTION_UP. Together with the
	 * distance check in onTouch, it decides whether a release counts as a tap.
	 */
	private boolean flagDiscovery = false;

	// 消息
	private RelativeLayout rlMsg;
	private ImageView ivMsg;
	private TextView tvMsg;
	/**
	 * Plays the same role as flagDiscovery, for the message row.
	 */
	private boolean flagMsg = false;

	// 更多
	private RelativeLayout rlMore;
	private ImageView ivMore;
	private TextView tvMore;
	/**
	 * Plays the same role as flagDiscovery, for the more row.
	 */
	private boolean flagMore = false;

	// 建议
	private ImageView ivSuggestion;
	public static final int REQUEST_CODE = 9;
	private Activity context;

	// 新手指南
	private ImageView mRlGuide;
	private Bitmap bitmap;

	/**
	 * Shared by all three rows and reset to 0 after every release, so only one row's gesture is
	 * tracked at a time.
	 */
	private float downX = 0;
	private float upX = 0;

	// net
	private final int ACTIONID_USER_INFO = 3; // 用户头像等信息

	/**
	 * Prefix for the level label; doActionUserInfo appends the displayed level and the level's
	 * name.
	 */
	private final String USER_LEVEL = "等级";

	public FeedLeftActivity(FeedActivity context) {
		this.context = context;
		initWidgets();
		initListeners();

		// Runs only after the views exist, because the reply handler writes into them.
		startActionProfile();
	}

	private void initWidgets() {
		layoutLeft = (RelativeLayout) context.findViewById(R.id.layout_own_info);
		tvLevel = (TextView) context.findViewById(R.id.tv_own_level);
		tvEQ = (TextView) context.findViewById(R.id.tv_own_eq_process);
		tvAQ = (TextView) context.findViewById(R.id.tv_own_aq_process);
		ivGenius = (ImageView) context.findViewById(R.id.iv_own_genius_avatar);
		rlDiscovery = (RelativeLayout) context.findViewById(R.id.layout_own_discovery);
		ivDiscovery = (ImageView) context.findViewById(R.id.iv_own_discovery);
		tvDiscovery = (TextView) context.findViewById(R.id.tv_own_discovery);
		rlMsg = (RelativeLayout) context.findViewById(R.id.layout_own_msg_inner);
		ivMsg = (ImageView) context.findViewById(R.id.iv_own_msg);
		tvMsg = (TextView) context.findViewById(R.id.tv_own_msg);
		rlMore = (RelativeLayout) context.findViewById(R.id.layout_own_more);
		ivMore = (ImageView) context.findViewById(R.id.iv_own_more);
		tvMore = (TextView) context.findViewById(R.id.tv_own_more);
		ivSuggestion = (ImageView) context.findViewById(R.id.iv_own_suggestion);
		// Called from initWidgets, so layoutLeft must already be looked up above this call.
		showGuide();
	}

	private void initListeners() {
		rlDiscovery.setOnTouchListener(this);
		rlMsg.setOnTouchListener(this);
		rlMore.setOnTouchListener(this);
		ivMore.setOnClickListener(this);
		ivSuggestion.setOnClickListener(this);
		ivGenius.setOnClickListener(this);
	}

	public void startActionProfile() {
		LogUtil.out("startActionProfile");
		// Without a network no request is made, and the panel keeps its layout defaults.
		if (NetConnect.isOpenNetwork(context)) {
			ActionAccountProfile action = new ActionAccountProfile(ACTIONID_USER_INFO, handler);
			action.startAction();
		}
	}

	/**
	 * An arg1 of 0 marks success: the what code selects the reply handler, and the progress dialog
	 * is dismissed only in that case. Any other arg1 is passed to showError as an error code.
	 */
	@SuppressLint({ "HandlerLeak", "HandlerLeak" })
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_USER_INFO:
					doActionUserInfo(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(context);

			} else {
				NetConnect.showError(context, msg.arg1);
			}
		}
	};

	private void showGuide() {
		// The overlay fills the whole panel and stays until tapped. The tap removes it, persists
		// the cleared flag so it is not shown again, and recycles its bitmap.
		if (AppInfo.isFirstLeft) {// 显示新手指南
			RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			mRlGuide = new ImageView(context);
			layoutLeft.addView(mRlGuide, lp);
			bitmap = BmpRecycle.readBitMap(context, R.drawable.dis_left);
			mRlGuide.setBackgroundDrawable(new BitmapDrawable(bitmap));
			mRlGuide.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutLeft.removeView(mRlGuide);
					AppInfo.isFirstLeft = false;
					((AppMain) context.getApplication()).writeisFirstLeftToPreference();
					BmpRecycle.recycle(bitmap);
				}
			});
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true below consumes the down event, which keeps MOVE and UP events coming to
		// the same row.
		switch (v.getId()) {
		case R.id.layout_own_discovery:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				ivDiscovery.setImageResource(R.drawable.view_discovery_press);
				tvDiscovery.setTextColor(context.getResources().getColor(R.color.color_app_green));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				upX = event.getX();
				ivDiscovery.setImageResource(R.drawable.view_discovery_def);
				tvDiscovery.setTextColor(context.getResources().getColor(R.color.color_white));
				// A release opens the scanner when no move was seen, or when the finger ended less
				// than 20 px horizontally from where it went down. For example, down at 30 and up
				// at 45 still counts as a tap even after moves, while up at 60 does not.
				if (!flagDiscovery || (Math.abs(upX - downX) < 20)) {
					MobclickAgent.onEvent(context, AppAnalysis.FIND_SCANNER);
					context.startActivity(new Intent(context, MipcaActivityCapture.class));
				}
				// Resetting here keeps a drag from affecting the next gesture on any row.
				flagDiscovery = false;
				upX = 0;
				downX = 0;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				flagDiscovery = true;
			}
			break;
		case R.id.layout_own_msg_inner:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				ivMsg.setImageResource(R.drawable.view_msg_press);
				tvMsg.setTextColor(context.getResources().getColor(R.color.color_app_green));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				upX = event.getX();
				ivMsg.setImageResource(R.drawable.view_msg_def);
				tvMsg.setTextColor(context.getResources().getColor(R.color.color_white));
				if (!flagMsg || (Math.abs(upX - downX) < 20)) {
					context.startActivity(new Intent(context, MessageBoxActivity.class));
				}
				flagMsg = false;
				upX = 0;
				downX = 0;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				flagMsg = true;
			}
			break;
		case R.id.layout_own_more:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				ivMore.setImageResource(R.drawable.view_more_press);
				tvMore.setTextColor(context.getResources().getColor(R.color.color_app_green));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				upX = event.getX();
				ivMore.setImageResource(R.drawable.view_more_def);
				tvMore.setTextColor(context.getResources().getColor(R.color.color_white));
				if (!flagMore || (Math.abs(upX - downX) < 20)) {
					context.startActivity(new Intent(context, MoreActivity.class));
				}
				flagMore = false;
				upX = 0;
				downX = 0;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				flagMore = true;
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_own_genius_avatar:
			// Tapping the avatar only records an analytics event.
			MobclickAgent.onEvent(context, AppAnalysis.LEVEL_IAMGE);
			break;
		case R.id.iv_own_more:
			context.startActivity(new Intent(context, MoreActivity.class));
			break;
		case R.id.iv_own_suggestion:
			Intent suggestionIntent = new Intent(context, SuggestionActivity.class);
			context.startActivity(suggestionIntent);
			break;
		default:
			break;
		}
	}

	// 执行用户头像等信息的返回处理
	private void doActionUserInfo(Bundle data) {
		// The action's reply payload sits under the msg_data key.
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInAccountProfile profile = ActionAccountProfile.getRetProfileFromParam(param);
				// 设置头像等级
				String level = profile.getLevel_id();
				// For example, a level_id of "3" is shown as level 2. If level_id is not numeric,
				// the raw value is shown unchanged.
				try {
					// 显示的等级比level_id小1
					level = String.valueOf(Integer.parseInt(profile.getLevel_id()) - 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The query uses the raw level_id, not the decremented value. mapLevel must be set
				// before setEqAq runs, since it reads EQ_ZONE and AQ_ZONE from it.
				mapLevel = SQLSelect.queryLevel(context, profile.getLevel_id());
				tvLevel.setText(USER_LEVEL + level + " " + mapLevel.get("APPEARANCE_NAME"));
				// 设置eq和aq分数
				setEqAq(profile);
				// 设置成长型足迹头像
				setGeniusAvatar(profile.getLevel_id());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Level row for the current user, filled only in doActionUserInfo. Besides APPEARANCE_NAME, it
	 * holds the EQ and AQ zones used for the bars.
	 */
	private HashMap<String, Object> mapLevel;

	/**
	 * 设置EQ AQ
	 * */
	private void setEqAq(ModelInAccountProfile profile) {
		String eq = String.valueOf(profile.getEq());
		String aq = String.valueOf(profile.getAq());
		float eqPercent = getWidth(eq, mapLevel.get("EQ_ZONE"));
		float aqPercent = getWidth(aq, mapLevel.get("AQ_ZONE"));
		tvEQ.setText(eq);
		tvAQ.setText(aq);
		int temp;
		// The full bar length is 207 dp converted to pixels for this screen.
		int width = CommonConvert.dip2px(context, (float) 207);
		if (!TextUtils.isEmpty(eq)) {
			// A ratio in [0, 1) scales the bar. A negative ratio, including getWidth's -1 for
			// unparsable input, collapses it to zero width. A ratio of 1 or more fills the bar,
			// switches to the full background and clears the score text.
			if (eqPercent >= 0 && eqPercent < 1) {
				temp = (int) (width * eqPercent);
				tvEQ.setWidth(temp);
				temp = R.drawable.view_left_eq;
			} else if (eqPercent < 0) {
				tvEQ.setWidth(0);
				temp = R.drawable.view_left_eq;
			} else {
				tvEQ.setWidth(width);
				temp = R.drawable.view_progress_background_full;
				tvEQ.setText("");
			}
			tvEQ.setBackgroundDrawable(context.getResources().getDrawable(temp));
		}
		// Same three cases as EQ, using the AQ zone and the AQ drawable.
		if (!TextUtils.isEmpty(aq)) {
			if (aqPercent >= 0 && aqPercent < 1) {
				temp = (int) (width * aqPercent);
				tvAQ.setWidth(temp);
				temp = R.drawable.view_left_aq;
			} else if (aqPercent < 0) {
				tvAQ.setWidth(0);
				temp = R.drawable.view_left_aq;
			} else {
				tvAQ.setWidth(width);
				temp = R.drawable.view_progress_background_full;
				tvAQ.setText("");
			}
			tvAQ.setBackgroundDrawable(context.getResources().getDrawable(temp));
		}
	}

	/**
	 * 计算EQ/AQ进度比例，区间格式为"[min, max]"，解析失败返回-1
	 */
	private float getWidth(String arg, Object qArea) {
		// -1 is returned when the score or the zone cannot be parsed.
		float f = -1;
		int argq;
		try {
			argq = Integer.parseInt(arg);
			String area = String.valueOf(qArea);
			// Strips the surrounding brackets and splits on comma-space; for example, "[100, 200]"
			// yields min 100 and max 200.
			String[] tempArea = area.substring(1, area.length() - 1).split(", ");
			int min = Integer.parseInt(tempArea[0]);
			int max = Integer.parseInt(tempArea[1]);
			// A score of 0 maps straight to 0 without using the zone.
			if (0 == argq) {
				f = 0;
			} else {
				// Dividing by 1f forces float division. For example, a score of 150 in [100, 200]
				// gives 50 / 100 = 0.5, half the bar, while 250 gives 1.5, a full bar.
				f = (argq - min) / ((max - min) / 1f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * 设置成长型足迹头像
	 * */
	private void setGeniusAvatar(String levelId) {
		// Only level ids "1" through "5" pick a drawable; any other id leaves growId at 0.
		int growId = 0;
		if (levelId.equals("1")) {
			growId = R.drawable.view_growup1;
		} else if (levelId.equals("2")) {
			growId = R.drawable.view_growup2;
		} else if (levelId.equals("3")) {
			growId = R.drawable.view_growup3;
		} else if (levelId.equals("4")) {
			growId = R.drawable.view_growup4;
		} else if (levelId.equals("5")) {
			growId = R.drawable.view_growup5;
		}
		// The previous avatar bitmap is recycled before the new one is decoded and shown.
		BmpRecycle.recycle(ivGenius);
		ivGenius.setImageBitmap(BmpRecycle.readBitMap(context, growId));
	}
}
