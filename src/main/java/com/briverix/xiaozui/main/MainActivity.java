/*
 * Main screen hosting four tab fragments (home, target, statistics, me) whose titles come from the
 * main_tab_list array. On creation it reads a location through GPS into static fields. Static
 * checkList and user_level hold data shared with other screens. showPopFeedCheck reuses one popup
 * and hands it the current checkList each time. refreshData and refreshFeed both reload the
 * homepage fragment's feed.
 */
package com.briverix.xiaozui.main;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.check.BriverixPopCheck;
import com.briverix.xiaozui.common.CommonTabActivity;
import com.briverix.xiaozui.service.account.Check;
import com.briverix.xiaozui.service.feed.UserLevel;
import com.briverix.xiaozui.tool.GPS;

import java.util.ArrayList;

/**
 * 主界面: the four tabs home, plan, statistics and me.
 */
public class MainActivity extends CommonTabActivity {
	// 打卡列表，目标页面设置
	public static ArrayList<Check> checkList;
	// 打卡、记录饮食后的最新等级
	public static UserLevel user_level;
	// 定位的纬度、经度，记录饮食时上传
	public static double mLoactionLat;
	public static double mLoactionLon;

	private HomepageFragment homepageFragment;
	private BriverixPopCheck popCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 主界面没有上一级
		setActionBarHomeAsUp(false);

		// GPS gives longitude at index 0 and latitude at index 1; on null the static fields keep
		// their previous values, 0.0 before any fix.
		double[] location = GPS.getLocation(this);
		if (location != null) {
			mLoactionLon = location[0];
			mLoactionLat = location[1];
		}
	}

	@Override
	protected void initFragment() {
		if (fragments == null) {
			fragments = new ArrayList<BaseFragment>();
		}
		homepageFragment = new HomepageFragment();
		fragments.add(homepageFragment);
		fragments.add(new TargetFragment());
		fragments.add(new StatisticsFragment());
		fragments.add(new MeFragment());
		titleResIds = getResources().getStringArray(R.array.main_tab_list);
	}

	// 刷新首页动态
	public void refreshFeed() {
		if (homepageFragment != null) {
			homepageFragment.startActionAccountHomepage();
		}
	}

	// 打卡后刷新数据
	public void refreshData() {
		refreshFeed();
	}

	// 显示打卡弹出框
	public void showPopFeedCheck() {
		if (popCheck == null) {
			popCheck = new BriverixPopCheck(this);
		}
		popCheck.setmCheckList(checkList);
		popCheck.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
