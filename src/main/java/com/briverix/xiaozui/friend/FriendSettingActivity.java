/*
 * Shows the friend list for editing and sends the edits when the screen is left. onCreate only
 * requests the list. The content view is set later, when handler receives a successful list result
 * and doActionFriendList installs either the list layout with a FriendSettingAdapter or a white
 * empty-state image. onPause then reads the edited friends through the adapter class and sends one
 * ActionFriendEdit per friend, whose replies return to the same handler.
 */
package com.briverix.xiaozui.friend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendEdit;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.service.friend.ModelOutFriendEdit;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.ArrayList;

import org.json.JSONException;

public class FriendSettingActivity extends BaseActivity {
	private ListView listView;
	private FriendSettingAdapter adapter;
	private final int ACTIONID_FRIEND_LISTS = 1;
	private final int ACTIONID_FRIEND_EDIT = 2;
	/**
	 * Replaced by the parsed list on each successful load; modifyFriendInfo does not read this
	 * field.
	 */
	ArrayList<Friend> friends = new ArrayList<Friend>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestFriendList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Leaving the screen sends the labels and colours edited in this screen's list.
		if (adapter != null) {
			modifyFriendInfo();
		}
	}
	
	private void initWidgets() {
		listView = (ListView) findViewById(R.id.lv_friend_setting);
	}
	
	private void initListeners() {
	}
	
	private void modifyFriendInfo(){
		// Reads the list through FriendSettingAdapter's static getter rather than through this
		// activity's field.
		ArrayList<Friend> friends = FriendSettingAdapter.getFriends();
		if(friends!=null&&friends.size()>0){
			// Validation stops at the first friend whose label is over five characters or empty.
			// Friends before it have already been sent; that friend and the ones after it are not.
			for (Friend friend : friends) {
				if (friend.getRelationship().length() > 5) {
					Toast.makeText(this, R.string.string_friend_relationship_error, Toast.LENGTH_LONG).show();
					return;
				} else if (friend.getRelationship() == null || friend.getRelationship() != null && friend.getRelationship().length() == 0) {
					Toast.makeText(this, R.string.string_friend_relationship_null, Toast.LENGTH_LONG).show();
					return;
				}
				ModelOutFriendEdit friendEdit = new ModelOutFriendEdit(friend.getFriend_id());
				friendEdit.setColor_id(friend.getColor_id());
				friendEdit.setRelationship(friend.getRelationship());
				ActionFriendEdit action = new ActionFriendEdit(ACTIONID_FRIEND_EDIT, handler, friendEdit);
				action.startAction();
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// An arg1 of 0 marks success; any other value is passed to NetConnect.showError as the
			// code. On success only list results are processed, while edit results just dismiss
			// the dialog.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_FRIEND_LISTS:
					doActionFriendList(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(FriendSettingActivity.this);
			} else {
				NetConnect.showError(FriendSettingActivity.this, msg.arg1);
			}
		}
	};
	
	private void requestFriendList() {
		if (NetConnect.isOpenNetwork(this)) {
			ActionFriendLists action = new ActionFriendLists(ACTIONID_FRIEND_LISTS, handler);
			action.startAction();
		}
	}

	private void doActionFriendList(Bundle data) {
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
				friends = ActionFriendLists.getRetFriendListsFromParam(param);
				// A non-empty list gets the list layout and a new adapter. An empty or null list
				// gets a full-screen image on white instead, and no adapter is set in that case.
				if (friends != null && friends.size() > 0) {
					setContentView(R.layout.activity_friend_setting);
					initWidgets();
					initListeners();
					adapter = new FriendSettingAdapter(this, friends);
					listView.setAdapter(adapter);
				} else {
					ImageView emptyFriends = new ImageView(this);
					emptyFriends.setImageResource(R.drawable.view_empty_friends);
					emptyFriends.setBackgroundColor(getResources().getColor(R.color.color_white));
					setContentView(emptyFriends);
					initWidgets();
					initListeners();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
