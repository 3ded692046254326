/*
 * Runs the right-hand friend panel inside a host Activity whose layout already holds the list,
 * avatar and name views. The constructor looks those views up once, so it must run after the host
 * has set its content view. The constructor also adds an inflated "add" footer to the list and
 * wires the click handlers. friendRefresh fills in the user's nickname and avatar from AppInfo
 * and, when the network is on, starts a friend-list request. The request replies through the
 * Handler, which stores the returned list, sets the footer's state from the friend count and
 * rebinds the list adapter.
 */
package com.briverix.xiaozui.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.friend.AddRelativeActivity;
import com.briverix.xiaozui.friend.FriendListAdapter;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.tool.AsyncBitmapLoader;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 
 * ClassName:FeedRightActivity
 * Desc: 小圈右侧界面Activity
 */
public class FeedRightActivity {

	/**
	 * The host Activity; it supplies the views and is the context for dialogs, intents, analytics
	 * and bitmap loading.
	 */
	private Activity context;								// 当前的Activity
	private CircleImageView civUserAvatar;					// 用户头像控件
	private TextView tvUserName;							// 用户昵称控件
	private ListView listView;								// 关系人列表
	private LinearLayout layoutAddFriend;					// 关系人列表的底Footer
	private ImageView ivFriendAdd;
	private TextView tvFriendAdd;
	private AsyncBitmapLoader asyncBitmapLoader;			// 读取图片加载类
	private final int ACTIONID_FRIEND_LISTS = 1;			// 好友列表请求ID
	/**
	 * Replaced as a whole by each successful friend-list reply rather than updated in place.
	 */
	ArrayList<Friend> friends = new ArrayList<Friend>();	// 好友列表数据链表
	
	public FeedRightActivity(Activity context) {
		this.context = context;
		initWidgets();			// 初始化控件
		initListener();			// 初始化监听器
	}
	
	/**
	 * 初始化控件
	 */
	private void initWidgets() {
		listView = (ListView) context.findViewById(R.id.lv_relative_list);
		civUserAvatar = (CircleImageView) context.findViewById(R.id.iv_friend_user_avatar);
		tvUserName = (TextView) context.findViewById(R.id.tv_friend_user_name);
		// Inflated with no parent so it can be attached as a list footer; its icon and text are
		// swapped later depending on how many friends there are.
		layoutAddFriend = (LinearLayout) LayoutInflater.from(context).inflate
				(R.layout.lv_friend_circle_footer, null);
		ivFriendAdd = (ImageView) layoutAddFriend.findViewById(R.id.iv_friend_add);
		tvFriendAdd = (TextView) layoutAddFriend.findViewById(R.id.tv_friend_add);
		// The footer is added here, before the adapter is set on a reply, which is the order older
		// ListView versions require.
		listView.addFooterView(layoutAddFriend);
		asyncBitmapLoader = new AsyncBitmapLoader(context, context.getString(R.string.path_image));
		
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		layoutAddFriend.setOnClickListener(layoutAddFriendListener);
		civUserAvatar.setOnClickListener(new View.OnClickListener () {
			
			@Override
			public void onClick(View v) {
				// Tapping the avatar only records an analytics event.
				MobclickAgent.onEvent(context, AppAnalysis.MY_AVATAR);
			}
		});
	}

	/**  
	 * 添加关系人事件监听器
	 */
	private View.OnClickListener layoutAddFriendListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, AddRelativeActivity.class);
			 context.startActivity(intent);
		}
	};
	
	/**
	 * 设置用户个人信息
	 */
	private void setUserInfo() {
		// 设置用户昵称
		tvUserName.setText(AppInfo.userNickname);
		// 加载用户头像
		setBitmap(civUserAvatar, AppInfo.userAvatar, R.drawable.view_avatar);

	}
	
	/**
	 * 请求好友列表
	 */
	private void requestFriendList() {
		// 是否联网
		if (NetConnect.isOpenNetwork(context)) {
			// The action reports back through handler with what equal to ACTIONID_FRIEND_LISTS,
			// which is how the reply is routed below.
			ActionFriendLists action = new ActionFriendLists(ACTIONID_FRIEND_LISTS, handler);
			action.startAction();
		}
	}
	
	/**
	 * 刷新好友
	 */
	public void friendRefresh() {
		// 设置用户信息
		setUserInfo();
		// 请求好友
		requestFriendList();
	}
	
	// 网络请求返回结果
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// An arg1 of zero means the request succeeded; any other value is passed to showError
			// as the error code, and this branch does not dismiss the dialog.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_FRIEND_LISTS:
					doActionFriendList(msg.getData());
					break;

				default:
					break;
				}
				NetConnect.dismissDialog(context);
			} else {
				NetConnect.showError(context, msg.arg1);
			}
		}

	};
	
	/**
	 * 处理得到的好友请求
	 * @param data
	 */
	private void doActionFriendList(Bundle data) {
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			// The reply is parsed only when ErrorRet.isError reports no error; a JSON failure is
			// only printed, leaving the list and footer unchanged.
			if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
				// 好友列表请求成功
				friends = ActionFriendLists.getRetFriendListsFromParam(param);
				// Exactly three friends disables the footer and shows the caution icon and "full"
				// text. Fewer re-enables it with the add icon. For example, two friends gives the
				// add state. A null list or more than three leaves the footer as it was.
				if (friends != null && friends.size() == 3) {
					layoutAddFriend.setFocusable(false);
					layoutAddFriend.setClickable(false);
					layoutAddFriend.setFocusableInTouchMode(false);
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.view_caution);
					ivFriendAdd.setImageBitmap(bitmap);
					tvFriendAdd.setText(R.string.string_friend_full);
				} else if (friends != null && friends.size() < 3){
					layoutAddFriend.setFocusable(true);
					layoutAddFriend.setClickable(true);
					layoutAddFriend.setFocusableInTouchMode(true);
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.view_add);
					ivFriendAdd.setImageBitmap(bitmap);
					tvFriendAdd.setText(R.string.string_friend_add_relative);
					// setClickable(false) above does not drop the listener; setting the same
					// listener again also marks the view clickable.
					layoutAddFriend.setOnClickListener(layoutAddFriendListener);
				}
				
				// A new adapter is built on every successful reply, even when the list is null.
				listView.setAdapter(new FriendListAdapter(context, friends));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置Bitmap格式的图片
	 */
	private void setBitmap(ImageView imageView, String imagePath, int defaultView) {
		// A null or empty path, or a null from the loader, falls back to the default drawable.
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
		// The avatar is requested at 140 by 140.
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(mealPhoto, picturePath, 140, 140);
		return bitmap;
	}
}
