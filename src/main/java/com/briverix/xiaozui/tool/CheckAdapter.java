/*
 * Fills a grid of check items, one square cell per CheckModel, each showing a schedule name and
 * icon. A cell can pulse with a shining animation when its item is flagged as a tip. A tap on an
 * icon sends the schedule id to the Handler passed in through setCheckList. setCheckList must
 * therefore run before any cell is tapped, because mhandler is only assigned there.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.ProductPath;
import com.briverix.xiaozui.service.feed.FeedTip;

import java.util.ArrayList;

public class CheckAdapter extends BaseAdapter {
	private ArrayList<CheckModel> mCheckList;
	private ArrayList<FeedTip> mTipList;
	private Context mContext;
	private Animation mAnimShining;
	
	private Handler mhandler;
	private AsyncBitmapLoader asyncBitmapLoader;
	
	public CheckAdapter(Context context, ArrayList<CheckModel> checkList,ArrayList<FeedTip> tipList) {
		super();
		this.mContext = context;
		this.mCheckList = checkList;
		this.mTipList = tipList;
		this.mAnimShining = AnimationUtils.loadAnimation(mContext, R.anim.zj_shadow);
		// The loader's folder path is built by joining two string resources.
		this.asyncBitmapLoader = new AsyncBitmapLoader(context, 
				context.getString(R.string.path_image)+context.getString(R.string.path_schedule_image));
	}
	
	
	
	@Override
	public int getCount() {
		return mCheckList != null ? mCheckList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed here; a click carries the schedule id in its message instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScheduleHolder scheduleHolder;
		// Uses the view holder pattern: the child views are found once per inflated cell, and
		// recycled cells reuse them through the tag.
		if (convertView == null) {
			scheduleHolder = new ScheduleHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grideview_check_item, null);
			
			scheduleHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.linlay_check_item);
			scheduleHolder.mIvScheduleType = (ImageView) convertView.findViewById(R.id.iv_check_item);
			scheduleHolder.mTvScheduleName = (TextView) convertView.findViewById(R.id.tv_check_item);
			scheduleHolder.mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(CommonConvert.dip2px(mContext, 95), CommonConvert.dip2px(mContext, 95)));
			
			convertView.setTag(scheduleHolder);
		}else{
			scheduleHolder = (ScheduleHolder) convertView.getTag();
		} 
		
		scheduleHolder.mTvScheduleName.setText(mCheckList.get(position).getScheduleName());
		
		try {
			// Ids up to 5 use a bundled drawable; for example id "3" resolves to
			// view_schedule_check_3. Higher ids are loaded from disk through the async loader. A
			// non-numeric id makes parseInt throw, which is caught here, so the icon is not set
			// for that item.
			if (Integer.parseInt(mCheckList.get(position).getScheduleId()) <= 5) {
				String index = "view_schedule_check_" + mCheckList.get(position).getScheduleId();
				scheduleHolder.mIvScheduleType.setImageResource(mContext.getResources().getIdentifier(index, "drawable", mContext.getApplicationInfo().packageName));
			}else{
				scheduleHolder.mIvScheduleType.setTag(false);
				setBitmap(scheduleHolder.mIvScheduleType, 
						ProductPath.getScheduleCheckNormalPath(mCheckList.get(position).getScheduleId()), 
						R.drawable.view_schedule_loading);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Recycled cells may still carry the animation from another position, so the animation is
		// cleared explicitly when the flag is off.
		if (mCheckList.get(position).isTipFlag()) {
			LogUtil.out("tipId:"+mCheckList.get(position).getScheduleId());
			startShining(scheduleHolder.mLinearLayout);
		}else{
			stopShining(scheduleHolder.mLinearLayout);
		}

		// A fresh listener is set on every bind, so the position captured in it always matches the
		// cell's current item.
		scheduleHolder.mIvScheduleType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				stopShining(arg0);
				Message message = mhandler.obtainMessage();
				message.what = 0;
				Bundle data = new Bundle();
				data.putString("schedule_id", mCheckList.get(position).getScheduleId());
				message.setData(data);
				// Message what 0 carries the schedule id under the key "schedule_id"; the
				// receiving handler must use the same key.
				message.sendToTarget();
				
				MobclickAgent.onEvent(mContext, AppAnalysis.FEED_FRUIT_CLICK);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Shows the default image when the path is empty or when the loader returns no bitmap.
	 */
	private void setBitmap(ImageView imageView,String picturePath,int defaultView){
		if (!TextUtils.isEmpty(picturePath)) {
			Bitmap bm = loadBitmap(imageView,picturePath);
			if (bm == null) {
				imageView.setImageResource(defaultView);
			}else{
				imageView.setImageBitmap(bm);
			}
		}else{
			imageView.setImageResource(defaultView);
		}
	}
	
	private Bitmap loadBitmap(ImageView mealPhoto, String picturePath) {
		// Requests the image at 75 dp square.
		Bitmap bm = asyncBitmapLoader.loadBitmap(mealPhoto, picturePath, CommonConvert.dip2px(mContext, 75), CommonConvert.dip2px(mContext, 75));
		return bm;
	}
	
	
	public class ScheduleHolder{
		ImageView mIvScheduleType;
		TextView mTvScheduleName;
		LinearLayout mLinearLayout;
	}



	/**
	 * Replaces both the list and the click handler, then redraws the grid.
	 */
	public void setCheckList(ArrayList<CheckModel> refreshCheckList, Handler handler) {
		this.mhandler = handler;
		this.mCheckList = refreshCheckList;
		notifyDataSetChanged();
	}
	
	private void startShining(View view){
		view.setAnimation(mAnimShining);
	}
	
	private void stopShining(View view){
		view.clearAnimation();
	}

}
