/*
 * Shows the user's name and avatar above a friend list that ends in an add-relative footer, and
 * opens other screens from the header rows and the footer. Loading is driven by initFlag:
 * onCreateView and a resume while visible set it, and show() clears it and runs friendRefresh.
 * friendRefresh fills the header from AppInfo and requests the friend list. The reply reaches the
 * inner handler, which builds a new FriendsAdapter on a list result or asks the existing adapter
 * to update on a delete result.
 */
package com.briverix.xiaozui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.feed.FeedActivity;
import com.briverix.xiaozui.friend.AddRelativeActivity;
import com.briverix.xiaozui.friend.FriendsAdapter;
import com.briverix.xiaozui.more.UserDataActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

public class MeFragment extends BaseFragment {

	
	private FriendsAdapter         adapter;
	private CircleImageView        civUserAvatar;
	private TextView               tvUserName;
	private RelativeLayout         layoutUserInfo;
	private RelativeLayout         layoutMyDynamic;
	private RelativeLayout         layoutAddFriend;
	private RelativeLayout         rellayout;
	private ImageView              ivDynamicRedPoint;
	private TextView               tvFriendAdd;
	private ImageView              ivFriendAdd;
	private ListView               listView;

	
	/**
	 * Set by onCreateView and by a visible onResume, and consumed by show() so each set causes
	 * exactly one refresh. Until onCreateView runs it keeps the default false, so an early
	 * visibility hint does nothing.
	 */
	private boolean                initFlag;
	/**
	 * Replaced whole by each successful friend-list result.
	 */
	ArrayList<Friend> friends = new ArrayList<Friend>();
	
    private DisplayImageOptions imageOptions;
	// ==================================================================================
	// 构造，全局变量定义
	// ==================================================================================
	private final int ACTIONID_FRIEND_LISTS = 1;
	private final int ACTIONID_FRIEND_DELETE = 2;

	// ==================================================================================
	// 继承方法
	// ==================================================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    initFlag = true;
		View rootView = inflater.inflate(R.layout.viewpager_friend_circle,
				container, false);
	
		// initListener needs the views from initWidgets, while imageOptions is read only later by
		// setUserInfo, so building it last is enough.
		initWidgets(rootView);
		initListener();
		initImageOptions();
		

		return rootView;
	}

	
	private void initWidgets(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv_relative_list);
		/*===================================================================
		 * 初始化头的控件
		 **==================================================================*/
		civUserAvatar = (CircleImageView) rootView
				.findViewById(R.id.iv_friend_user_avatar);
		tvUserName = (TextView) rootView.findViewById(R.id.tv_friend_user_name);
		layoutUserInfo = (RelativeLayout) rootView
				.findViewById(R.id.layout_friend_user_info);
		layoutMyDynamic = (RelativeLayout) rootView
				.findViewById(R.id.layout_friend_my_dynamic);
		ivDynamicRedPoint = (ImageView) rootView
				.findViewById(R.id.iv_friend_my_dynamic_red_point);
		rellayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_friend_my_dynamic);
		
		
		

		/*=================================================================
		 * 动态加载底部布局
		 *=================================================================*/
		layoutAddFriend = (RelativeLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.lv_friend_circle_footer, null);
		tvFriendAdd = (TextView) layoutAddFriend
				.findViewById(R.id.tv_friend_add);

		// The footer is inflated with no parent and attached to the list before any adapter is
		// set, so it follows the last friend row.
		listView.addFooterView(layoutAddFriend);

		
	}

	private void initListener() {
		// doActionFriendList sets this same listener on the footer again once at least one friend
		// is returned.
		layoutAddFriend.setOnClickListener(layoutAddFriendListener);
		rellayout.setOnClickListener(feedListener);
		civUserAvatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		}); // 点击头像不做处理
		layoutUserInfo.setOnClickListener(layoutUserInfoListener);
		layoutMyDynamic.setOnClickListener(layoutMyDynamicListener);
	}
	
	private void initImageOptions(){
		// Avatars are cached in memory and on disk, and the default avatar appears when loading
		// fails or the URI is empty.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.view_avatar)
				.showImageForEmptyUri(R.drawable.view_avatar)
				.build();
	}


	private OnClickListener layoutAddFriendListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent addFriendIntent = new Intent(getActivity(),
					AddRelativeActivity.class);
			getActivity().startActivity(addFriendIntent);
		}
	};

	private OnClickListener layoutUserInfoListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), UserDataActivity.class);
			getActivity().startActivity(intent);
		}
	};

	private OnClickListener layoutMyDynamicListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (ivDynamicRedPoint != null
					&& ivDynamicRedPoint.getVisibility() == View.VISIBLE){
				ivDynamicRedPoint.setVisibility(View.GONE);
			}
			Intent friendDynamicIntent = new Intent(getActivity(),
					FeedActivity.class);
			startActivity(friendDynamicIntent);
		}
	};

	private OnClickListener feedListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent friendDynamicIntent = new Intent(getActivity(),
					FeedActivity.class);
			startActivity(friendDynamicIntent);
		}
	};

	private void setUserInfo() {
		// Reads AppInfo's static fields, so the header shows whatever they hold at refresh time.
		tvUserName.setText(AppInfo.userNickname);
		
		civUserAvatar.setTag(false);
    	imageLoader.displayImage(AppInfo.userAvatar,
    			civUserAvatar, imageOptions);
	}

	private void requestFriendList() {
		// Offline, no request goes out and the list keeps its previous adapter.
		if (NetConnect.isOpenNetwork(getActivity())) {
			ActionFriendLists action = new ActionFriendLists(
					ACTIONID_FRIEND_LISTS, handler);
			action.startAction();
		}
	}
	
	/**
	 * Public entry for a full refresh: the header is filled at once, and the friend list arrives
	 * later through handler.
	 */
	public void friendRefresh(){
		setUserInfo();
		requestFriendList();
	}

	/**
	 * An inner class, so it reaches the fragment's fields directly. An arg1 of 0 means success and
	 * is dispatched by msg.what; other values are error codes passed to NetConnect.showError.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_FRIEND_LISTS:
					doActionFriendList(msg.getData());
					break;
				case ACTIONID_FRIEND_DELETE:
					// Relies on adapter having been built by an earlier friend-list result; that
					// adapter is created with this handler.
					adapter.notifyFriendList();
					break;
				}
				NetConnect.dismissDialog(getActivity());
			} else {
				NetConnect.showError(getActivity(), msg.arg1);
			}
		}
	};

	private void doActionFriendList(Bundle data) {
		// Any exception inside the try is printed and swallowed, and the current adapter stays in
		// place.
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
					param.getErrFromHead())) {
				friends = ActionFriendLists
						.getRetFriendListsFromParam(param);
				// With at least one friend the footer switches to the add-relative text in black;
				// with none it keeps its layout text. A new adapter is set either way, so an empty
				// result still replaces the old list.
				if (friends != null && friends.size() > 0) {
					tvFriendAdd.setText(R.string.string_friend_add_relative);
					tvFriendAdd.setTextColor(getActivity().getResources()
							.getColor(android.R.color.black));
					layoutAddFriend.setOnClickListener(layoutAddFriendListener);
				}
				adapter = new FriendsAdapter(getActivity(), friends,
						handler, 2,imageLoader);
				listView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		// Each resume while visible re-arms initFlag, so coming back to this screen always
		// refreshes it.
		super.onResume();
		if (getUserVisibleHint()) {
			initFlag = true;
			show();
		}
		
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes only if initFlag is still set; for example, the first hint
        // after onCreateView refreshes, but swiping away and back does nothing until the next
        // resume.
        if (isVisibleToUser) {
            show();
        }
    }
	
    @Override
    public void show() {
    	// Clearing the flag before refreshing means a second call right after, such as a hint
    	// following a resume, finds it false and skips.
    	if(initFlag){	
    		initFlag = false;
    		friendRefresh();
    	}
    }
}
