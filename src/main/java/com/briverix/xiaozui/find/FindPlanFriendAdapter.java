/*
 * Feeds the friend grid of the plan screen; each cell shows a friend's avatar, a relationship
 * label and a selection mark. The label's background is picked from the friend's color id. Tapping
 * an avatar toggles that friend's id in executorIds, and the mark follows. getExecutorIds returns
 * that same list, so the caller sees every later tap. The mark's visibility is recomputed from
 * executorIds on each bind, so reused cells show the right state.
 */
package com.briverix.xiaozui.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.tool.AsyncBitmapLoader;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

public class FindPlanFriendAdapter extends BaseAdapter {

	private Context mContext; // 上下文
	private ArrayList<Friend> mFriends = new ArrayList<Friend>(); // 好友数据
	/**
	 * Ids of the friends chosen as executors; the list lives as long as the adapter, so choices
	 * survive scrolling.
	 */
	private ArrayList<String> executorIds = new ArrayList<String>();
	/** 关系色为红色 */
	private static final String RELATIONSHIP_COLOR_RED = "1";
	/** 关系色为蓝色 */
	private static final String RELATIONSHIP_COLOR_BLUE = "2";
	/** 关系色为橙色 */
	private static final String RELATIONSHIP_COLOR_ORANGE = "3";
	/** 关系色为绿色 */
	private static final String RELATIONSHIP_COLOR_GREEN = "0";
	
	private AsyncBitmapLoader asyncBitmapLoader; // 读取图片加载类
	
	public FindPlanFriendAdapter(Context context, ArrayList<Friend> friends) {
		mContext = context;
		mFriends = friends;
		asyncBitmapLoader = new AsyncBitmapLoader(mContext,
				mContext.getString(R.string.path_image));
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero cells, so getView and getItem are never asked for a
		// position.
		return (mFriends != null && mFriends.size() > 0) ? mFriends.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return mFriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CustomizationFriendHolder holder ;
		// A new cell is inflated only when there is no view to reuse; reused views carry their
		// holder in the tag.
		if (convertView == null) {
			holder = new CustomizationFriendHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_find_customization_friend, null);
			holder.friendAvatar = (CircleImageView) convertView.findViewById(R.id.civ_find_friend_avatar);
			holder.friendSelected = (CircleImageView) convertView.findViewById(R.id.civ_find_friend_selected);
			holder.friendRelationship = (TextView) convertView.findViewById(R.id.tv_find_friend_relationship);
			convertView.setTag(holder);
		} else {
			holder = (CustomizationFriendHolder) convertView.getTag();
		}
		setBitmap(holder.friendAvatar, mFriends.get(position).getAvatar(), R.drawable.view_avatar);
		// Set on every bind because convertView may come from another position with a different
		// selection state.
		holder.friendSelected.setVisibility(executorIds.contains(mFriends.get(position).getFriend_id())
				? View.VISIBLE : View.GONE);
		// A final copy, so the click listener below can reach this cell's views.
		final CustomizationFriendHolder selectedHolder = holder;
		holder.friendAvatar.setOnClickListener(new View.OnClickListener () {
			
			@Override
			public void onClick(View view) {
				// This toggles the selection. A first tap adds the id and shows the mark, and a
				// second tap removes the id and hides it. Because executorIds holds Strings,
				// remove here is the object overload, not the index one.
				if (executorIds.contains(mFriends.get(position).getFriend_id())) {
					selectedHolder.friendSelected.setVisibility(View.GONE);
					executorIds.remove(mFriends.get(position).getFriend_id());
				} else {
					selectedHolder.friendSelected.setVisibility(View.VISIBLE);
					executorIds.add(mFriends.get(position).getFriend_id());
				}
			}
		});
		// 好友关系名称
		holder.friendRelationship.setText(mFriends.get(position).getRelationship());
		// 好友关系名称背景色
		if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_RED)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_red);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_BLUE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_blue);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_ORANGE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_orange);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_GREEN)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_six);
		}
		return convertView;
	}
	
	/**
	 * 设置Bitmap格式的图片
	 */
	private void setBitmap(ImageView imageView, String imagePath, int defaultView) {
		if (!TextUtils.isEmpty(imagePath)) {
			Bitmap bitmap = loadBitmap(imageView, imagePath);
			if (bitmap == null) {
				imageView.setImageResource(defaultView);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setImageResource(defaultView);
		} 

	}

	/**
	 * 得到Bitmap格式的图片
	 */
	private Bitmap loadBitmap(ImageView mealPhoto, String picturePath) {
		// Grid avatars are requested at 80 by 80, smaller than the panel avatar.
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(mealPhoto, picturePath, 80, 80);
		return bitmap;
	}
	
	class CustomizationFriendHolder {
		CircleImageView friendAvatar; // 好友头像
		CircleImageView friendSelected;// 选中标志
		TextView friendRelationship; // 关系名
	}
	
	/**
	 * Returns the live list rather than a copy, so later taps change what the caller holds.
	 */
	public ArrayList<String> getExecutorIds() {
		return executorIds;
	}
}
