/*
 * Measures the grid tall enough for all its rows, so it shows every item instead of scrolling
 * inside a scrolling parent.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按全部内容高度测量的GridView，可放在ListView的行或ScrollView里。
 */
public class ZuiGridView extends GridView {

	public ZuiGridView(Context context) {
		super(context);
	}

	public ZuiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZuiGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size must fit in the bits a measure spec keeps below its mode bits; AT_MOST with
		// this bound lets GridView add up every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
