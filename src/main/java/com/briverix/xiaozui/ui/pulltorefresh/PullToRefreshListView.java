/*
 * Gives PullToRefreshBase a plain ListView built from the same XML attributes.
 */
package com.briverix.xiaozui.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 内含一个ListView的PullToRefreshBase；XML中的ListView属性（divider等）交给内部的ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// attrs里的android:id属于外层控件
		lv.setId(android.R.id.list);
		return lv;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Scroll events belong to the inner list, since it does the scrolling.
		getRefreshableView().setOnScrollListener(listener);
	}
}
