/*
 * Binds a list of Check targets to grid cells, each an icon and a name, using a holder stored in
 * the view's tag. The icon comes from a path built from the target id. Tapping an icon logs an
 * analytics event and then branches on the target's upper limit. With a limit of "0" it posts
 * POST_ACTION_CHECK with the target id to the handler given in setCheckList. Otherwise it opens
 * CheckAmountActivity with the whole Check.
 */
package com.briverix.xiaozui.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.ProductPath;
import com.briverix.xiaozui.service.account.Check;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ImageOptionsType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CheckAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Check> mCheckList;
	private Handler mhandler;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	/**
	 * Compared with a target's upper-limit string. Only an exact "0" counts as having no amount to
	 * choose.
	 */
	private final String EMPTY = "0";
	
	public class ScheduleHolder {
		LinearLayout mLinearLayout;
		ImageView mIvScheduleType;
		TextView mTvScheduleName;
	}

	public CheckAdapter(Context mContext, ArrayList<Check> mCheckList) {
		this.mContext = mContext;
		this.mCheckList = mCheckList;
		imageOptions = ImageOptionsType.imageOptionTarget();
	}

	@Override
	public int getCount() {
		// A null list, as BriverixPopCheck passes at construction, shows an empty grid until
		// setCheckList supplies one.
		return mCheckList != null ? mCheckList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getView reads items from mCheckList by position, so no item object or id is exposed
		// here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScheduleHolder scheduleHolder;
		// Inflates and looks up the child views only for a new cell. Recycled cells reuse the
		// holder kept in their tag.
		if (convertView == null) {
			scheduleHolder = new ScheduleHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grideview_check_item, null);
			scheduleHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.linlay_check_item);
			scheduleHolder.mIvScheduleType = (ImageView) convertView.findViewById(R.id.iv_check_item);
			scheduleHolder.mTvScheduleName = (TextView) convertView.findViewById(R.id.tv_check_item);
			// Each cell is a fixed 70dp square, converted to pixels for the device before it is
			// applied.
			scheduleHolder.mLinearLayout
					.setLayoutParams(new AbsListView.LayoutParams(CommonConvert.dip2px(mContext, 70), CommonConvert.dip2px(mContext, 70)));
			convertView.setTag(scheduleHolder);
		} else
			scheduleHolder = (ScheduleHolder) convertView.getTag();
		
		scheduleHolder.mTvScheduleName.setText(mCheckList.get(position).getTarget_name());
		
		// A failure building the path or loading one image is only logged, so the rest of the grid
		// still binds.
		try {
			imageLoader.displayImage(ProductPath.getTargetCheckPath(mCheckList.get(position).getTarget_id()), scheduleHolder.mIvScheduleType, imageOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The listener is replaced on every bind so that it captures this call's position. Without
		// this, a recycled cell would check the item it showed before.
		scheduleHolder.mIvScheduleType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("target", mCheckList.get(position).getTarget_id());
				MobclickAgent.onEvent(mContext, AppAnalysis.SCHEDULE_CHECK, map);
				
				// Targets without an upper limit are checked directly; others ask for an amount first
				if (EMPTY.equals(mCheckList.get(position).getTarget_upper_limit())) {
					// mhandler is set only by setCheckList. In practice this is fine because items
					// can exist only after that call has supplied a list.
					Message message = mhandler.obtainMessage();
					message.what = BriverixPopCheck.POST_ACTION_CHECK;
					Bundle data = new Bundle();
					data.putString(BriverixPopCheck.SCHEDULE_ID, mCheckList.get(position).getTarget_id());
					message.setData(data);
					message.sendToTarget();
				} else {
					Intent intent = new Intent(mContext, CheckAmountActivity.class);
					// CheckAmountActivity reads this back with getSerializableExtra under the same
					// CHECK key.
					intent.putExtra(CheckAmountActivity.CHECK, (Serializable)mCheckList.get(position));
					mContext.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}
	
	public void setCheckList(ArrayList<Check> refreshCheckList, Handler handler) {
		mhandler = handler;
		mCheckList = refreshCheckList;
		// Redraws the grid from the new list; a null list shows no cells.
		notifyDataSetChanged();
	}

}
