/*
 * Supplies a list of Growth records to a list view, one row per record, each inflated from the
 * lv_growth_type1 layout. getView looks up a row's child views once and keeps them in a
 * Type1Holder stored as the view's tag. A recycled row reuses them without further lookups. Each
 * item's id is its position.
 */
package com.briverix.xiaozui.xzgrowth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.account.Growth;

import java.util.ArrayList;

public class GrowthAdapter extends BaseAdapter {
	private ArrayList<Growth> growthList;
	private LayoutInflater inflater;
	private Context context;
	public GrowthAdapter(Context context,ArrayList<Growth> growthList) {
		this.context = context;
		this.growthList = growthList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		// A null list gives a count of 0, so the list view asks for no rows and getItem and
		// getView are not reached.
		return growthList != null ? growthList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return growthList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Type1Holder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder attached; otherwise the holder from the row's tag is reused.
		if(convertView == null)
		{
			holder = new Type1Holder();
			convertView = inflater.inflate(R.layout.lv_growth_type1, null);
			holder.growthTime = (TextView) convertView.findViewById(R.id.tv_growth_type1_time);
			holder.cuttingLine = (ImageView) convertView.findViewById(R.id.iv_growth_type1_cutting_line);
			holder.genius = (ImageView) convertView.findViewById(R.id.iv_growth_type1_genius);
			holder.growthDetail = (TextView) convertView.findViewById(R.id.tv_growth_type1_detail);
			convertView.setTag(holder);
		}else{
			holder = (Type1Holder) convertView.getTag();
		}
		// Only the time is written per position; the cutting line, genius image and detail views
		// are looked up but left as the layout sets them.
		holder.growthTime.setText(growthList.get(position).getTime());
		return convertView;
	}
	
	/**
	 * Caches the four child views of one row so that rebinding a recycled row needs no
	 * findViewById calls.
	 */
	public class Type1Holder{
		TextView growthTime;
		ImageView cuttingLine;
		ImageView genius;
		TextView growthDetail;
	}
}
