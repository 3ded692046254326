/*
 * Names the list view of ui.RefreshListView again under this package, passing each constructor
 * straight through, so a layout can use this full class name and code can cast the same view to
 * either type.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同ui.RefreshListView；viewpager_feed的lv_feed_roll同时被当作两者使用，布局中须写本类的全名。
 */
public class RefreshListView extends com.briverix.xiaozui.ui.RefreshListView {

	/**
	 * 使import com.briverix.xiaozui.tool.RefreshListView.OnLoadListener可用。
	 */
	public interface OnLoadListener extends com.briverix.xiaozui.ui.RefreshListView.OnLoadListener {
	}

	public RefreshListView(Context context) {
		super(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
