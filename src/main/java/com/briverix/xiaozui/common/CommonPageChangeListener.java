/*
 * Keeps a row of tab labels and a sliding cursor image in step with a ViewPager: when a page is
 * selected, the tab at the same index is marked selected and the cursor animates under it. Scroll
 * callbacks do nothing, so the cursor moves only once a page is chosen.
 */
package com.briverix.xiaozui.common;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 页面切换: selects the tab of the shown page and moves the cursor under it.
 */
public class CommonPageChangeListener implements ViewPager.OnPageChangeListener {
	// Tab集合
	private ArrayList<TextView> mTvTabList;
	// 游标
	private ImageView ivCursor;

	public CommonPageChangeListener(ArrayList<TextView> mTvTabList, ImageView ivCursor) {
		this.mTvTabList = mTvTabList;
		this.ivCursor = ivCursor;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each tab is set explicitly, so the previously selected tab is cleared too.
		for (int i = 0; i < mTvTabList.size(); i++) {
			mTvTabList.get(i).setSelected(i == position);
		}
		// 游标宽度即一个Tab的宽度，移到选中的Tab下
		ivCursor.animate().translationX(position * ivCursor.getLayoutParams().width);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
