/*
 * Binds an editable list of friends: each row shows an avatar, a nickname in brackets and a
 * relationship label whose background follows the friend's color id, plus a hidden panel with an
 * edit box and four color swatches. One touch listener per row tells a tap, which toggles the
 * panel, from a left swipe, which reveals a delete button whose click starts a delete action
 * carrying this adapter's handler. Text edits and swatch clicks are written straight into the
 * Friend objects of the shared static list that getFriends returns. On a success reply the handler
 * removes the pending friend for a delete, toasts any error from the reply head for a color
 * change, and then dismisses the progress dialog.
 */
package com.briverix.xiaozui.friend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendDelete;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.service.friend.ModelOutFriendDelete;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;

public class FriendSettingAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Static, so every instance shares the list last passed to a constructor, and getFriends hands
	 * out that same list.
	 */
	private static ArrayList<Friend> friends;
	/**
	 * Only one delete button is tracked; the next touch-down hides it before another can appear.
	 */
	private Button currDelBtn;//当前显示的删除按钮
	/**
	 * The friend whose delete was last started; the handler's delete branch removes this exact
	 * object from the list.
	 */
	private Friend delFriend;
	/**
	 * Position of the row last tapped, or -1 before any tap, so every row starts collapsed.
	 */
	private int currPosition = -1;
	/**
	 * X coordinate at touch-down, compared with ux at touch-up to detect a left swipe.
	 */
	private float x;
	private float ux;
	/**
	 * Set by any ACTION_MOVE between down and up, so even a tiny drag counts as a move rather than
	 * a tap.
	 */
	private boolean isMove = false;
	//colorId
	private static final String RELATIONSHIP_COLOR_RED = "1";
	/**
	 * Color ids as the Friend model carries them; initColorPos and the swatch listeners map each
	 * one to a label and a background drawable.
	 */
	private static final String RELATIONSHIP_COLOR_BLUE = "2";
	private static final String RELATIONSHIP_COLOR_ORANGE = "3";
	private static final String RELATIONSHIP_COLOR_GREEN = "0";
	
	//ACTION_ID
	private static final int ACTIONID_FRIEND_COLORID = 1;
	/**
	 * Used as msg.what so handleMessage can route replies; ACTIONID_FRIEND_COLORID marks replies
	 * about color changes.
	 */
	private static final int ACTIONID_FRIEND_DELETE = 7;
	
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			
			// An arg1 of 0 takes the success path; any other value is passed to
			// NetConnect.showError as an error code.
			if (msg.arg1 == 0) {
				Bundle bundle = msg.getData();
				PostParam pm = (PostParam) bundle.getSerializable("msg_data");
				
				switch (msg.what) {
				case ACTIONID_FRIEND_COLORID:
					try {
						//判断返回参数（Err）是否为空
						if (!(pm.getErrFromHead() == null || pm.getErrFromHead().length() == 0)) {
							Toast.makeText(context, pm.getErrFromHead(), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case ACTIONID_FRIEND_DELETE:
					// Removes by object, not by position, so the right friend goes even if rows
					// shifted after the button was clicked.
					friends.remove(delFriend);
					notifyDataSetChanged();
					break;

				default:
					break;
				}
				
				// ===成功后，移除之前显示的提示框===
				NetConnect.dismissDialog(context);
			} else {// ===加载失败===
				NetConnect.showError(context, msg.arg1);
			}
		}
		
	};
	
	/**
	 * Assigning the static field means the most recently built adapter decides what getFriends
	 * returns.
	 */
	public FriendSettingAdapter(Context context, ArrayList<Friend> friends) {
		
		this.context = context;
		this.friends = friends;
		
	}

	@Override
	public int getCount() {
		
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		FriendSettingHolder holder;
		// Inflates with a null parent and stores the holder on both the row and its touch layout,
		// so onTouch can read it back from the touched view.
		if (convertView == null) {
			holder = new FriendSettingHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_friend_setting, null);
			initHolderWidgets(holder, convertView);
			holder.isDisplay.setTag(holder.hideView);
			convertView.setTag(holder);	
			holder.layoutFriendSetting.setTag(holder);
		} else {
			holder = (FriendSettingHolder) convertView.getTag();
		}

		// /头像填充
		String urlString = friends.get(position).getAvatar();
		if(!TextUtils.isEmpty(urlString)) {
			ImageLoader.getInstance().displayImage(urlString, holder.friendAvatar);
		}
		
		// 昵称填充
		if(!TextUtils.isEmpty(friends.get(position).getNickname())) {
			String friendNickname = "(" + friends.get(position).getNickname() +")";
			holder.friendName.setText(friendNickname);
		} else {
			holder.friendName.setText("");
		}
		
		// 关系填充
		holder.friendRelationship.setText(friends.get(position).getRelationship());
		
		// 关系编辑框同步关系修改
		holder.friendHideRelationship.removeTextChangedListener(holder.relationshipWatcher);
		// The old watcher was detached just before this, so this setText cannot make a recycled
		// row's previous watcher write this friend's text into the friend it showed before; a new
		// watcher for this position is attached next.
		holder.friendHideRelationship.setText(friends.get(position).getRelationship());
		holder.friendHideRelationship.requestFocus();//获取焦点
		addFriendRelationshipChangeListener(holder, position);
		// Puts the cursor after the text; for a three-character relationship the selection index
		// is 3.
		holder.friendHideRelationship.setSelection(holder.friendHideRelationship.length());
		
		// 管理按钮箭头方向
		if (currPosition != position) {
			// Only the row at currPosition may keep its panel open; any other row collapses with a
			// down arrow, because a recycled view can carry an open panel from another friend.
			holder.hideView.setVisibility(View.GONE);
			holder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);
		} else {
			//判断当前条目是否显示
			if (holder.hideView.getVisibility() == View.VISIBLE) {
				// For the current row, the arrow just follows whatever visibility the panel
				// already has.
				holder.isDisplay.setBackgroundResource(R.drawable.view_arrow_up);
			} else if (holder.hideView.getVisibility() == View.GONE){
				holder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);				
			}
		}
		
		// 背景标签填充
		initColorPos(holder, friends.get(position).getColor_id());
		
		// 背景颜色监听
		initColorListener(holder, position);
		
		// Final copy so the anonymous touch listener can toggle this row's panel; settingholder in
		// onTouch comes from the view tag and is the same holder.
		final FriendSettingHolder boundHolder = holder;
		
		//触摸监听
		holder.layoutFriendSetting.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				FriendSettingHolder settingholder = (FriendSettingHolder) v.getTag();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Records the down X and hides any delete button left open on another row.
					x = event.getX();
					//删除按钮复位
					if (currDelBtn != null) {
						currDelBtn.setVisibility(View.GONE);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// No move since touch-down counts as a tap: this row becomes current and its
					// panel and arrow flip.
					if (isMove == false) {
						//设置显示位置
						currPosition = position;
						if(boundHolder.hideView.getVisibility() == View.VISIBLE) {
							boundHolder.hideView.setVisibility(View.GONE);
							boundHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);
						} else if(boundHolder.hideView.getVisibility() == View.GONE){
							boundHolder.hideView.setVisibility(View.VISIBLE);
							boundHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_up);				
						}
					} else if (isMove == true) {
						
						// For a moved gesture the down and up X are compared. Down at 300 and up
						// at 270 gives 30, more than 20, so the delete button appears; up at 290
						// gives 10, so the panel toggles as for a tap, but currPosition keeps its
						// value.
						ux = event.getX();
						if (settingholder.btnDel != null) {
							
							// 左滑则出现删除按钮
							if ((x - ux) > 20) {									
								settingholder.btnDel.setVisibility(View.VISIBLE);
								currDelBtn = settingholder.btnDel;
							} else {
								//判断当前条目是否显示
								if(boundHolder.hideView.getVisibility() == View.VISIBLE) {
									boundHolder.hideView.setVisibility(View.GONE);
									boundHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_down);
								} else if(boundHolder.hideView.getVisibility() == View.GONE){
									boundHolder.hideView.setVisibility(View.VISIBLE);
									boundHolder.isDisplay.setBackgroundResource(R.drawable.view_arrow_up);				
								}
							}
						}
					}
					
					// Resets the gesture state so the next touch-down starts a fresh tap-or-move
					// decision.
					ux = x = 0;
					isMove = false;
					
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					isMove = true;
				}
				
				// Consuming every event, ACTION_DOWN included, keeps MOVE and UP events coming to
				// this listener.
				return true;
			}
		});
		
		//删除好友监听
		holder.btnDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Hides the shown button, then builds the delete request from the friend id at
				// this position.
				currDelBtn.setVisibility(View.GONE);
				ModelOutFriendDelete delete = new ModelOutFriendDelete(friends.get(position).getFriend_id());
				// With no open network nothing is sent and delFriend stays unchanged.
				if(NetConnect.isOpenNetwork(context)) {
					delFriend = friends.get(position);
					// Gives the action this adapter's handler and ACTIONID_FRIEND_DELETE;
					// handleMessage's branch for that id removes delFriend and refreshes the list.
					ActionFriendDelete action = new ActionFriendDelete(ACTIONID_FRIEND_DELETE, handler, delete);
					action.startAction();
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * 获取点击的条目
	 * @return
	 */
	public int getCurrPosition () {
		
		// Returns -1 while no row has been tapped.
		return currPosition;
	}	
	
	/**
	 * 初始化布局
	 * @param holder
	 * @param convertView
	 */
	private void initHolderWidgets(FriendSettingHolder holder, View convertView) {
		
		// Looks up every view the holder caches, once per inflated row; getView and the listeners
		// dereference all of them, so lv_friend_setting must contain each id.
		holder.layoutFriendSetting = (RelativeLayout) convertView.findViewById(R.id.layout_friend_setting);
		
		// AVATAR
		holder.friendAvatar = (CircleImageView) convertView.findViewById(R.id.iv_friend_setting_avatar);
		// RELATIONSHIP
		holder.friendRelationship = (TextView) convertView.findViewById(R.id.tv_friend_setting_relationship);
		// FRIENDNAME
		holder.friendName = (TextView) convertView.findViewById(R.id.tv_friend_setting_nickname);
		
		// 背景辅助标签
		holder.bgRed = (ImageView) convertView.findViewById(R.id.iv_friend_red_background);
		holder.bgBlue = (ImageView) convertView.findViewById(R.id.iv_friend_blue_background);
		holder.bgOrange = (ImageView) convertView.findViewById(R.id.iv_friend_orange_background);
		holder.bgGreen = (ImageView) convertView.findViewById(R.id.iv_friend_green_background);
		
		// 背景标签
		holder.labelRed = (ImageView) convertView.findViewById(R.id.iv_friend_red);
		holder.labelBlue = (ImageView) convertView.findViewById(R.id.iv_friend_blue);
		holder.labelOrange = (ImageView) convertView.findViewById(R.id.iv_friend_orange);
		holder.labelGreen = (ImageView) convertView.findViewById(R.id.iv_friend_green);
		
		//隐藏区域
		holder.hideView = (LinearLayout) convertView.findViewById(R.id.lv_friend_setting_hide_view);
		// 隐藏关系
		holder.friendHideRelationship = (EditText) convertView.findViewById(R.id.lv_friend_setting_relationship);
		// 管理按钮
		holder.isDisplay = (Button) convertView.findViewById(R.id.lv_friend_setting_change_status);
		// 删除按钮
		holder.btnDel = (Button) convertView.findViewById(R.id.lv_friend_setting_del);
		
	}
		
	/**
	 * 初始化颜色位置
	 * @param holder
	 * @param colorId
	 */
	private void initColorPos (FriendSettingHolder holder, String colorId) {
		
		// A recycled row still shows the label of the friend it was drawn for.
		holder.labelRed.setVisibility(View.GONE);
		holder.labelBlue.setVisibility(View.GONE);
		holder.labelOrange.setVisibility(View.GONE);
		holder.labelGreen.setVisibility(View.GONE);
		// colorId must be non-null because equals is called on it; an id other than "0" to "3"
		// leaves all four labels hidden and the relationship background as the recycled row had
		// it.
		if (colorId.equals(RELATIONSHIP_COLOR_RED)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_red);
			holder.labelRed.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_BLUE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_blue);
			holder.labelBlue.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_ORANGE)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_orange);
			holder.labelOrange.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_GREEN)) {
			holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_six);
			holder.labelGreen.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 根据编辑框监听同步标签修改
	 * @param holder
	 * @param position
	 */
	private void addFriendRelationshipChangeListener (final FriendSettingHolder holder, final int position) {
		
		// A new watcher is made on each bind and kept in the holder, so the next getView can
		// detach it before reusing the row.
		holder.relationshipWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Mirrors the typed text into the visible relationship label as it changes.
				holder.friendRelationship.setText(s);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				holder.friendRelationship.setText(s);
			}
			
			// Only afterTextChanged writes to the model: the edited text becomes this position's
			// relationship, which readers of getFriends then see.
			@Override
			public void afterTextChanged(Editable s) {
				
				// 修改该好友的relationship属性
				friends.get(position).setRelationship(String.valueOf(s));
				holder.friendRelationship.setText(s);
			}
		};
		holder.friendHideRelationship.addTextChangedListener(holder.relationshipWatcher);
	}
	
	/**
	 * 颜色监听事件
	 * @param holder
	 * @param position
	 */
	private void initColorListener (final FriendSettingHolder holder, final int position) {
		
		// 红色视图监听
		holder.bgRed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each swatch hides the other three labels, shows its own, recolors the
				// relationship label and stores its color id in this position's friend; no request
				// is sent from here.
				holder.labelBlue.setVisibility(View.GONE);
				holder.labelGreen.setVisibility(View.GONE);
				holder.labelOrange.setVisibility(View.GONE);
				holder.labelRed.setVisibility(View.VISIBLE);
				holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_red);
				friends.get(position).setColor_id(RELATIONSHIP_COLOR_RED);
				
			}
		});
		
		// 蓝色视图监听
		holder.bgBlue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				holder.labelGreen.setVisibility(View.GONE);
				holder.labelOrange.setVisibility(View.GONE);
				holder.labelRed.setVisibility(View.GONE);
				holder.labelBlue.setVisibility(View.VISIBLE);
				holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_blue);
				friends.get(position).setColor_id(RELATIONSHIP_COLOR_BLUE);
			}
		});
		
		// 绿色视图监听
		holder.bgGreen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				holder.labelBlue.setVisibility(View.GONE);
				holder.labelOrange.setVisibility(View.GONE);
				holder.labelRed.setVisibility(View.GONE);
				holder.labelGreen.setVisibility(View.VISIBLE);
				holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_six);
				friends.get(position).setColor_id(RELATIONSHIP_COLOR_GREEN);
				
			}
		});
		
		// 橙色视图监听
		holder.bgOrange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				holder.labelBlue.setVisibility(View.GONE);
				holder.labelGreen.setVisibility(View.GONE);
				holder.labelRed.setVisibility(View.GONE);
				holder.labelOrange.setVisibility(View.VISIBLE);
				holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_orange);
				friends.get(position).setColor_id(RELATIONSHIP_COLOR_ORANGE);
			}
		});
	}
	
	/**
	 * Caches one row's views plus the TextWatcher currently attached to its edit box.
	 */
	class FriendSettingHolder {
		
		RelativeLayout layoutFriendSetting;
		/**
		 * Kept so getView can detach it before setting new text.
		 */
		TextWatcher relationshipWatcher;
		
		ImageView friendAvatar;
		TextView friendRelationship;
		TextView friendName;
		
		EditText friendHideRelationship;
		
		Button isDisplay;
		Button btnDel;
		
		ImageView labelRed;
		ImageView labelBlue;
		ImageView labelOrange;
		ImageView labelGreen;
		
		LinearLayout hideView;
		
		//辅助标签
		ImageView bgRed;
		ImageView bgBlue;
		ImageView bgOrange;
		ImageView bgGreen;
	}
	
	/**
	 * Returns the static list shared by all instances, including edits made through the rows.
	 */
	public static ArrayList<Friend> getFriends () {
		
		return friends;
	}
}
