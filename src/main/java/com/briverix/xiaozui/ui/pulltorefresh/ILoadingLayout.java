package com.briverix.xiaozui.ui.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define Interface for a Loading Layout. I.e. the Header/Footer for a
 * PullToRefresh View.
 * 
 */
public interface ILoadingLayout {
	/**
	 * Set the last update time label
	 * 
	 * @param label
	 *            - {@link CharSequence} to display
	 */
	void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the drawable used in the loading layout.
	 * 
	 * @param drawable
	 *            - {@link Drawable} to display
	 */
	void setLoadingDrawable(Drawable drawable);

	/**
	 * Set Text to display when the user has pulled the Loading View to trigger
	 * the refresh.
	 * 
	 * @param pullLabel
	 *            - {@link CharSequence} to display
	 */
	void setPullLabel(CharSequence pullLabel);

	/**
	 * Set Text to display when the user has released the Loading View and it
	 * will trigger a refresh.
	 * 
	 * @param releaseLabel
	 *            - {@link CharSequence} to display
	 */
	void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set Text to display when the Loading View is actually Loading data.
	 * 
	 * @param refreshingLabel
	 *            - {@link CharSequence} to display
	 */
	void setRefreshingLabel(CharSequence refreshingLabel);
	/**
	 * Set the Typeface of the displayed Text.
	 * 
	 * @param typeface
	 *            - {@link Typeface} to use
	 */
	void setTextTypeface(Typeface typeface);
}
