/*
 * Shows a titled list pop-up backed by a ListView: callers set the title, then supply items and a
 * click handler through setData, or pass their own adapter through setAdapter.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverix.xiaozui.R;

/**
 * 弹出列表型弹出框
 * 
 */
public class BriverixPopList extends BriverixPopCommon {

	private TextView mTvTitle;
	private ListView mLvList;
	private ArrayAdapter<String> adapter;
	private TextView mTvTitleSeparate;

	public BriverixPopList(Context context) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.pop_list, R.id.linlay_pop_list);
	}

	
	
	public BriverixPopList(Context context, int width,int height) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.pop_list, R.id.linlay_pop_list,width,height);
		
	}



	public void setData(String[] lisDate, AdapterView.OnItemClickListener itemClickListener) {

		// The adapter is built only on the first call, so later calls keep the first array and
		// ignore lisDate, while the click handler is still replaced.
		if (adapter == null) {
			adapter = new ArrayAdapter<String>(context,
					R.layout.popup_lv_item, lisDate);
		}

		mLvList.setAdapter(adapter);

		mLvList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Sets the list's adapter without touching the field used by setData; a null adapter is
	 * ignored.
	 */
	public void setAdapter(ArrayAdapter<Object> adapter) {
		if (adapter!=null) {
			mLvList.setAdapter(adapter);
		}
		
	}
	public void setTitle(int content) {
		mTvTitle.setText(context.getResources().getString(content));
	}
	
	public void setTitle(String content) {
		mTvTitle.setText(content);
	}
	
	@Override
	public void update() {
		
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener){
		super.setDismissListener(dismissListener);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) layoutView.findViewById(R.id.tv_pop_list_title);
		mTvTitleSeparate = (TextView) layoutView.findViewById(R.id.tv_pop_list_separate);
		mLvList = (ListView) layoutView.findViewById(R.id.lv_pop_list);
	}
	
	@Override
	protected void initData() {
		// Replaces the plain background from the base with the rounded pop-up shape.
		setBackGround(context.getResources().getDrawable(
				R.drawable.shape_popup_window));
	}

	/**
	 * The separator is shown or removed together with the title.
	 */
	public void setTitleVisable(boolean isVisable){
		if (isVisable) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitleSeparate.setVisibility(View.VISIBLE);
		}
		else {
			mTvTitle.setVisibility(View.GONE);
			mTvTitleSeparate.setVisibility(View.GONE);
		}
	}
}
