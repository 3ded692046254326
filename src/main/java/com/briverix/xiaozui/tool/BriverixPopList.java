/*
 * A titled list popup built on the popup template. initView finds the title and list views, and
 * initData sets the popup background. Callers fill the list with setData or setAdapter, set the
 * title, and then call show().
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverix.xiaozui.R;

public class BriverixPopList extends BriverixPopwindowTpl {

	private TextView mTvTiltle;
	private ListView mLvList;
	private ArrayAdapter<String> adapter;

	public BriverixPopList(Context mContext) {
		super(mContext, R.layout.pop_list, R.id.linlay_pop_list);
	}

	public BriverixPopList(Context mContext, int width, int height) {
		super(mContext, R.layout.pop_list, R.id.linlay_pop_list, width, height);
	}

	@Override
	protected void initView() {
		mTvTiltle = (TextView) layoutView.findViewById(R.id.tv_pop_list_title);
		mLvList = (ListView) layoutView.findViewById(R.id.lv_pop_list);
	}

	@Override
	protected void initData() {
		this.setBackGround(context.getResources().getDrawable(
				R.drawable.shape_popup_window));
	}

	@Override
	public void update() {
	}

	/**
	 * The adapter is created only on the first call. Later calls keep the first items and ignore
	 * the new array, but the item click listener is replaced every time.
	 */
	public void setData(String[] items, AdapterView.OnItemClickListener listener) {
		if (null==adapter) {
			adapter = new ArrayAdapter<String>(context, R.layout.popup_lv_item,
					items);
		}
		
		mLvList.setAdapter(adapter);
		mLvList.setOnItemClickListener(listener);
	}

	/**
	 * A null adapter leaves the current one in place. This adapter is not stored in the field, so
	 * a later setData builds its own.
	 */
	public void setAdapter(ArrayAdapter<Object> adapter) {
		if (adapter!=null) {
			mLvList.setAdapter(adapter);
		}
	}
	
	public void setTitle(int resId){
		mTvTiltle.setText(context.getResources().getString(resId));
	}
	
	public void setTitle(String title){
		mTvTiltle.setText(title);
	}
	
	/**
	 * 设置弹出框消失的监听
	 * @param dismissListener
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		this.setDismissListener(dismissListener);
	}

}
