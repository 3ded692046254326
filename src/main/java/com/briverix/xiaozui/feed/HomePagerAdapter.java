/*
 * Serves a list of fragments to a ViewPager, where page i is fragment i and the page count is the
 * list size. The list is held by reference, so changes the caller makes to it show up in both
 * methods.
 */
package com.briverix.xiaozui.feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briverix.xiaozui.main.BaseFragment;

import java.util.ArrayList;

/**
 * Tab页的Fragment适配器: one page per fragment, in list order.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
	private ArrayList<BaseFragment> fragments;

	public HomePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
