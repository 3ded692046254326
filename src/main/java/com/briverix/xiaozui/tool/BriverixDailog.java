/*
 * A two-button popup dialog built on the popup template. The base constructor inflates the dialog
 * layout, then calls initView to look up the title, separator, content and button views, and
 * initData to set the popup background drawable. Callers fill in the text through setters that
 * take either a string resource id or a literal string, attach click listeners to the two buttons,
 * and then call show() from the base class.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverix.xiaozui.R;

public class BriverixDailog extends BriverixPopwindowTpl {

	private TextView mTvTitle;
	private TextView mContent;
	private TextView mTvPositive;
	private TextView mTvNegative;
	private TextView mTvTitleSeparate;
	
	public BriverixDailog(Context context) {
		super(context, R.layout.briverix_dailog, R.id.zj_dailog_linlay);
	}
	
	public BriverixDailog(Context mContext, int width, int height) {
		super(mContext, R.layout.briverix_dailog, R.id.zj_dailog_linlay, width,
				height);
	}
	/**
	 * This runs from the base constructor, so these fields are set before any setter in this class
	 * can be called.
	 */
	@Override
	protected void initView() {
		mTvTitle = (TextView) layoutView.findViewById(R.id.tv_dailog_title);
		mTvTitleSeparate = (TextView) layoutView.findViewById(R.id.tv_dailog_separate);
		mContent = (TextView) layoutView.findViewById(R.id.tv_dailog_content);
		mTvPositive = (TextView) layoutView.findViewById(R.id.btn_dialog_positive);
		mTvNegative = (TextView) layoutView.findViewById(R.id.btn_dialog_negative);
	}

	@Override
	protected void initData() {
		// This replaces the empty BitmapDrawable that the base class installs, so the dialog
		// window draws with this shape as its background.
		this.setBackGround(context.getResources().getDrawable(R.drawable.shape_popup_window));
	}

	/**
	 * There is nothing to refresh on show(). The dialog keeps whatever the setters last set.
	 */
	@Override
	public void update() {
	}
	
	public void setTitle(int resId) {
		mTvTitle.setText((context.getResources().getString(resId)));
	}

	public void setTitle(String title) {
		mTvTitle.setText(title);
	}

	public void setContent(int resId) {
		mContent.setText(context.getResources().getString(resId));
	}

	public void setContent(String content) {
		mContent.setText(content);
	}
	 
	 /**
	  * Seting Positive Title
	  * @param resId
	  */
	 public void setPositiveTitle(int resId){
		 mTvPositive.setText(context.getResources().getString(resId));
	 }
	 public void setPositiveTitle(String content) {
		 mTvPositive.setText(content);
	 }

	/**
	 * Title and separator line are hidden or shown together. GONE also frees their layout space,
	 * so the content moves up.
	 */
	public void setTitleVisable(boolean visable) {
		if (visable) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitleSeparate.setVisibility(View.VISIBLE);
		} else {
			mTvTitle.setVisibility(View.GONE);
			mTvTitleSeparate.setVisibility(View.GONE);
		}
	}
	
	 /**
	  * Seting Negative Title
	  * @param resId
	  */
	 public void setNegativeTitle(int resId){
		 mTvNegative.setText(context.getResources().getString(resId));
	 }
	 public void setNegativeTitle(String content) {
		 mTvNegative.setText(content);  
	 }
	 
	 /**
	  * The listener replaces any earlier one on that button. Nothing here dismisses the dialog on
	  * click.
	  */
	 public void setOnPositiveListener(View.OnClickListener clickListener) {
		 mTvPositive.setOnClickListener(clickListener);
	 }
	 
	 public void setOnNegativeListener(View.OnClickListener clickListener) {
		 mTvNegative.setOnClickListener(clickListener);
	 }
}
