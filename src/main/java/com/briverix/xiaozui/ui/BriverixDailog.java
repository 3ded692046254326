/*
 * Builds a confirmation-style pop-up on the shared pop-up base: the base inflates the layout and
 * calls initView and initData, after which callers fill in the title, body and two button labels
 * and attach their own click handlers before calling show. Each text setter takes either a literal
 * string or a string resource ID, which is resolved through the context's resources. The button
 * handlers belong to the caller; nothing here dismisses the pop-up when a button is pressed.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverix.xiaozui.R;

public class BriverixDailog extends BriverixPopCommon {

	private TextView mTvTitle;
	private TextView mContent;
	private TextView mTvPositive;
	private TextView mTvNegative;
	private TextView mTvTitleSeparate;
	

	/**
	 * Leaves the window size to the base, which uses wrap-content for both dimensions.
	 */
	public BriverixDailog(Context context) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.briverix_dailog, R.id.zj_dailog_linlay);
		
	}

	public BriverixDailog(Context context,int width, int height) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.briverix_dailog, R.id.zj_dailog_linlay,width,height);

		
	}
	@Override
	protected void initView() {
		mTvTitle = (TextView) layoutView.findViewById(R.id.tv_dailog_title);
		mTvTitleSeparate = (TextView) layoutView.findViewById(R.id.tv_dailog_separate);
		mContent = (TextView) layoutView.findViewById(R.id.tv_dailog_content);
		mTvPositive = (TextView) layoutView
				.findViewById(R.id.btn_dialog_positive);
		mTvNegative = (TextView) layoutView
				.findViewById(R.id.btn_dialog_negative);
	}

	@Override
	protected void initData() {
		// Replaces the plain background set by the base with the rounded pop-up shape; this runs
		// after initView during construction.
		setBackGround(context.getResources().getDrawable(
				R.drawable.shape_popup_window));
	}

	@Override
	public void update() {
	}

	public void setTitle(int content) {
		mTvTitle.setText(context.getResources().getString(content));
	}

	public void setTitle(String content) {
		mTvTitle.setText(content);
	}

	public void setContent(int content) {
		mContent.setText(context.getResources().getString(content));
	}

	public void setContent(String content) {
		mContent.setText(content);
	}
	
	public void setPositiveTitle(int content) {
		mTvPositive.setText(context.getResources().getString(content));
	}
	
	public void setPositiveTitle(String content) {
		mTvPositive.setText(content);
	}
	/**
	 * Hides or shows the separator together with the title, and GONE removes both from layout
	 * rather than only making them invisible.
	 */
	public void setTitleVisable(boolean isVisable) {
		if (isVisable) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitleSeparate.setVisibility(View.VISIBLE);
		}else {
			mTvTitle.setVisibility(View.GONE);
			mTvTitleSeparate.setVisibility(View.GONE);
		}
	}
	
	public void setNegativeTitle(int content) {
		mTvNegative.setText(context.getResources().getString(content));
	}
	
	public void setNegativeTitle(String content) {
		mTvNegative.setText(content);
	}

	public void setOnPositiveListener(View.OnClickListener onClickListener) {
		mTvPositive.setOnClickListener(onClickListener);
	}

	public void setOnNegativeListener(View.OnClickListener onClickListener) {
		mTvNegative.setOnClickListener(onClickListener);
	}
}
