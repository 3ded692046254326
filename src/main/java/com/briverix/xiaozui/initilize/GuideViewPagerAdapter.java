/*
 * Feeds guide pages to a ViewPager from a map of prebuilt page views keyed by position. Each page
 * decodes its image from imageList when instantiated and adds the view to the container.
 * destroyItem only detaches the view, and a new bitmap is decoded each time the page comes back.
 * The count comes from the map, so imageList needs at least as many entries.
 */
package com.briverix.xiaozui.initilize;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BmpRecycle;

import java.util.HashMap;

/**
 * 引导页适配器: page i shows image i of imageList.
 */
public class GuideViewPagerAdapter extends PagerAdapter {
	private Context context;
	private HashMap<Integer, View> pageViews;
	private Integer[] imageList;

	public GuideViewPagerAdapter(Context context, HashMap<Integer, View> pageViews, Integer[] imageList) {
		this.context = context;
		this.pageViews = pageViews;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity is the match test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		ImageView ivShow = (ImageView) view.findViewById(R.id.iv_viewpaper_show);
		ivShow.setImageBitmap(BmpRecycle.readBitMap(context, imageList[position]));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
