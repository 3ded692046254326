/*
 * Binds a list of Friend records to ListView rows. getView inflates or recycles a row and caches
 * its views in a ViewHolder kept in the row's tag. It then fills the relationship label, the
 * nickname, a background chosen by colour id, the level badge and text, two progress bars and the
 * avatar. The level text and bar ranges come from SQLSelect.queryLevel for the friend's level id,
 * and getWidth turns a score and a bracketed range into a fraction that setLevelZone scales to
 * pixels. Tapping a row toggles its hidden panel, and each rebind collapses it again.
 */
package com.briverix.xiaozui.friend;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.tool.AsyncBitmapLoader;
import com.briverix.xiaozui.tool.CommonConvert;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendListAdapter extends BaseAdapter {
	private Context mContext;
	
	private ArrayList<Friend> mFriends;

	/**
	 * Colour ids as Friend.getColor_id() returns them; getView compares against these strings to
	 * pick the relationship label's background drawable.
	 */
	private static final String RELATIONSHIP_COLOR_GREEN = "0";
	private static final String RELATIONSHIP_COLOR_RED = "1";
	private static final String RELATIONSHIP_COLOR_BLUE = "2";
	private static final String RELATIONSHIP_COLOR_ORANGE = "3";
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * Reassigned on every getView call to the row being bound; the click listener set on it
	 * captures that row's holder, not this field.
	 */
	private RelativeLayout layoutFriendList;
	/**
	 * Prefix for the level text that setLevelZone builds in front of the level number.
	 */
	private static final String LEVEL = "等级";

	public FriendListAdapter(Context context, ArrayList<Friend> friends) {
		mContext = context;
		mFriends = friends;
		// The loader gets its image directory from the path_image string resource.
		asyncBitmapLoader = new AsyncBitmapLoader(mContext, mContext.getString(R.string.path_image));
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows.
		if (mFriends != null && mFriends.size() > 0) {
			return mFriends.size();
		}
		return 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_firend_circle, null);
			layoutFriendList = (RelativeLayout) convertView.findViewById(R.id.layout_friend_list);
			holder.friendAvatar = (ImageView) convertView.findViewById(R.id.iv_friend_image);
			holder.friendRelationship = (TextView) convertView.findViewById(R.id.tv_friend_relationship);
			holder.friendNickname = (TextView) convertView.findViewById(R.id.tv_friend_nickname);
			holder.ivLevel = (ImageView) convertView.findViewById(R.id.iv_friend_level);
			holder.tvAQ = (TextView) convertView.findViewById(R.id.tv_friend_aq_process);
			holder.tvEQ = (TextView) convertView.findViewById(R.id.tv_friend_eq_process);
			holder.isDisplay = (Button) convertView.findViewById(R.id.lv_friend_change_status);
			holder.hideView = (LinearLayout) convertView.findViewById(R.id.lv_friend_hide_view);
			holder.friendLevel =(TextView) convertView.findViewById(R.id.lv_friend_level);
			// Links the toggle button to the panel it expands by storing the panel as the button's
			// tag.
			holder.isDisplay.setTag(holder.hideView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row still needs its clickable container looked up, because the holder
			// does not cache it.
			layoutFriendList = (RelativeLayout) convertView.findViewById(R.id.layout_friend_list);
		}
		holder.friendRelationship.setText(mFriends.get(position).getRelationship());
		// A non-empty nickname is shown in parentheses, so "Sam" becomes "(Sam)"; an empty or
		// missing one clears text left over from a recycled row.
		if (!TextUtils.isEmpty(mFriends.get(position).getNickname())) {
			String nickname = "(" + mFriends.get(position).getNickname() + ")";
			holder.friendNickname.setText(nickname);
		} else {
			holder.friendNickname.setText("");
		}
		// Ids 0 to 3 map to the green, red, blue and orange shapes; any other id sets no
		// background here.
		if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_RED)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_red);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_BLUE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_blue);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_ORANGE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_orange);
		} else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_GREEN)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_six);
		}
		holder.friendAvatar.setTag(mFriends.get(position).getAvatar());
		final ViewHolder clickHolder = holder;
		// Toggles this row's panel between VISIBLE and GONE and flips the arrow to match;
		// INVISIBLE matches neither branch and is left as it is.
		layoutFriendList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickHolder.hideView.getVisibility() == View.VISIBLE) {
					clickHolder.hideView.setVisibility(View.GONE);
					clickHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);
				} else if (clickHolder.hideView.getVisibility() == View.GONE) {
					clickHolder.hideView.setVisibility(View.VISIBLE);
					clickHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_up);
				}
			}
		});
		setLevelZone(mFriends.get(position).getLevel_id(), mFriends.get(position).getEq(), mFriends.get(position).getAq(),
				holder);
		String avatar = mFriends.get(position).getAvatar();
		setBitmap(holder.friendAvatar, avatar, R.drawable.view_avatar);
		// Every bind resets the panel to collapsed, so an expanded state does not carry over when
		// the row view is reused for another friend.
		holder.hideView.setVisibility(View.GONE);
		holder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);
		return convertView;
	}

	/**
	 * Fills the level badge, the level text and the EQ/AQ bars. The bar track is 207dp converted
	 * to pixels. A fraction f in [0,1) sets the width to track*f, so 0.5 on a 414px track gives
	 * 207px. A negative fraction, including -1 from a parse failure, gives width 0. A fraction of
	 * 1 or more fills the track, swaps in the full background and clears the number. An empty
	 * score skips the width step, but its text is still set.
	 */
	private void setLevelZone(String levelId, String eq, String aq, ViewHolder holder) {
		setGeniusAvatar(levelId, holder);
		HashMap<String, Object> mapLevel = SQLSelect.queryLevel(mContext, levelId);
		String level = levelId;
		// The displayed level is one less than the id, so id "3" shows 2; a non-numeric id is
		// shown as it is.
		try {
			level = String.valueOf(Integer.parseInt(levelId) - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.friendLevel.setText(LEVEL + level + " " + mapLevel.get("APPEARANCE_NAME"));
		float eqPercent = getWidth(eq, mapLevel.get("EQ_ZONE"));
		float aqPercent = getWidth(aq, mapLevel.get("AQ_ZONE"));
		holder.tvEQ.setText(eq);
		holder.tvAQ.setText(aq);
		int width = CommonConvert.dip2px(mContext, 207f);
		int right;
		if (!TextUtils.isEmpty(eq)) {
			if (0f <= eqPercent && 1f > eqPercent) {
				right = (int) (width * eqPercent);
				holder.tvEQ.setWidth(right);
			} else if (0f > eqPercent) {
				holder.tvEQ.setWidth(0);
			} else {
				holder.tvEQ.setWidth(width);
				holder.tvEQ.setBackgroundResource(R.drawable.view_progress_background_full);
				holder.tvEQ.setText("");
			}
		}
		if (!TextUtils.isEmpty(aq)) {
			if (0f <= aqPercent && 1f > aqPercent) {
				right = (int) (width * aqPercent);
				holder.tvAQ.setWidth(right);
			} else if (0f > aqPercent) {
				holder.tvAQ.setWidth(0);
			} else {
				holder.tvAQ.setWidth(width);
				holder.tvAQ.setBackgroundResource(R.drawable.view_progress_background_full);
				holder.tvAQ.setText("");
			}
		}
	}

	/**
	 * Ids "1" to "5" choose a badge; any other id leaves the image unchanged.
	 */
	private void setGeniusAvatar(String levelId, ViewHolder holder) {
		if (levelId.equals("1")) {
			holder.ivLevel.setImageResource(R.drawable.view_feed_level1);
		} else if (levelId.equals("2")) {
			holder.ivLevel.setImageResource(R.drawable.view_feed_level2);
		} else if (levelId.equals("3")) {
			holder.ivLevel.setImageResource(R.drawable.view_feed_level3);
		} else if (levelId.equals("4")) {
			holder.ivLevel.setImageResource(R.drawable.view_feed_level4);
		} else if (levelId.equals("5")) {
			holder.ivLevel.setImageResource(R.drawable.view_feed_level5);
		}
	}

	/**
	 * Returns where score arg sits within a range given as text such as "[100, 200]". The first
	 * and last characters are cut off and the rest is split on ", ". For arg 150 that gives
	 * (150-100)/100 = 0.5. A score of 0 with a readable range gives 0. A failure to parse the
	 * score or the range gives -1, which setLevelZone draws as an empty bar.
	 */
	private float getWidth(String arg, Object qArea) {
		float f;
		try {
			int argq = Integer.parseInt(arg);
			String area = String.valueOf(qArea);
			String tempArea[] = area.substring(1, area.length() - 1).split(", ");
			int min = Integer.parseInt(tempArea[0]);
			int max = Integer.parseInt(tempArea[1]);
			if (argq == 0) {
				f = 0f;
			} else {
				// Dividing by a float keeps the result fractional instead of truncating it to an
				// integer.
				f = (argq - min) / ((max - min) / 1f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			f = -1f;
		}
		return f;
	}

	/**
	 * 为ImageView设置图片
	 */
	private void setBitmap(ImageView imageView, String imagePath, int defaultView) {
		Bitmap bitmap;
		// Falls back to the default drawable both when the path is empty and when the loader
		// returns no bitmap.
		if (!TextUtils.isEmpty(imagePath)) {
			bitmap = loadBitmap(imageView, imagePath);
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
	 * 异步加载指定路径的图片
	 */
	private Bitmap loadBitmap(ImageView imageView, String picturePath) {
		// Passes 80 and 80 to the loader along with the target view and path, and returns its
		// result unchanged; setBitmap treats a null result as absent.
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(imageView, picturePath, 80, 80);
		return bitmap;
	}

	/**
	 * Row view references cached in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		ImageView friendAvatar;
		TextView friendRelationship;
		TextView friendNickname;
		ImageView ivLevel;
		TextView tvAQ;
		TextView tvEQ;
		Button isDisplay;
		LinearLayout hideView;
		TextView friendLevel;
	}
}
