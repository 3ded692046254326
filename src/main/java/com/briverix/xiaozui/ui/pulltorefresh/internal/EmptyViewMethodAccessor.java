package com.briverix.xiaozui.ui.pulltorefresh.internal;

import android.view.View;

/**
 * Gives access to the empty view methods of a PullToRefresh implementation.
 * 
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls setEmptyView on the Implementation
	 */
	public abstract void setEmptyView(View emptyView);
	
	/**
	 * Calls setEmptyView on the Internal Empty View
	 */
	public abstract void setEmptyViewInternal(View emptyView);

}
