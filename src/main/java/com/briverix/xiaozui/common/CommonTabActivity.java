/*
 * Builds a tabbed screen from two fields that a subclass fills in initFragment: fragments and
 * titleResIds. checkData compares them, and only when both are present with equal counts does
 * addTabs run. addTabs creates one centred text tab per title, sizes a cursor image to one tab's
 * share of the width, and binds the fragments to a ViewPager. Each tab's click listener jumps the
 * pager to its index, and a page change listener given the tab list and cursor follows swipes. Any
 * mismatch only shows a toast and leaves the pager without an adapter.
 */
package com.briverix.xiaozui.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.feed.HomePagerAdapter;
import com.briverix.xiaozui.main.BaseFragment;

import java.util.ArrayList;

public abstract class CommonTabActivity extends BaseActivity {
	private ViewPager mViewPager;
	// 游标 
	private ImageView ivCursor;
	// Tab集合
	private ArrayList<TextView> mTvTabList;
	
	protected ArrayList<BaseFragment> fragments;
	
	protected String[] titleResIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);

		initWidgets();
		// initFragment must run before checkData, since the check reads the fields it fills.
		initFragment();
		checkData();
	}

	private void initWidgets() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager_tab);
		ivCursor = (ImageView) findViewById(R.id.iv_tab_green_cursor);
	}

	private void checkData() {
		if (fragments == null) {
			Toast.makeText(this, getResources().getString(R.string.string_tab_fragment_empty), Toast.LENGTH_SHORT).show();
		} else if (titleResIds == null) {
			Toast.makeText(this, getResources().getString(R.string.string_tab_titleResIds_empty), Toast.LENGTH_SHORT).show();
		} else if (fragments.size() != titleResIds.length) {
			Toast.makeText(this, getResources().getString(R.string.string_tab_count_equals), Toast.LENGTH_SHORT).show();
		} else {
			addTabs();
		}
	}
	
	public class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}
	
	private void addTabs() {
		LinearLayout linLayout = (LinearLayout) findViewById(R.id.linlayout_tab);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A weight of 1 on every tab splits the row evenly among them.
		lp.weight = 1;

		if (mTvTabList == null) {
			mTvTabList = new ArrayList<TextView>();
		}

		for (int i = 0; i < titleResIds.length; i++) {
			TextView tempTvTab = new TextView(this);
			tempTvTab.setLayoutParams(lp);
			tempTvTab.setText(titleResIds[i]);
			tempTvTab.setTextAppearance(this, R.style.TabStyle);
			tempTvTab.setGravity(Gravity.CENTER);

			tempTvTab.setOnClickListener(new TabClickListener(i));
			mTvTabList.add(tempTvTab);
			linLayout.addView(tempTvTab);
		}
		linLayout.setGravity(Gravity.CENTER);
		
		// The first tab starts selected to match the pager's first page, so this needs at least
		// one title.
		mTvTabList.get(0).setSelected(true);
		if (fragments != null) {
			// The cursor width is AppInfo.widthPixels split by the tab count, for example 1080
			// with 3 tabs gives 360.
			ivCursor.getLayoutParams().width = AppInfo.widthPixels / fragments.size();
		}
		
		mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
		mViewPager.setOnPageChangeListener(new CommonPageChangeListener(mTvTabList, ivCursor));
	}
	
	protected abstract void initFragment();
	
}
