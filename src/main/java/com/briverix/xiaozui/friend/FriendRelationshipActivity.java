/*
 * Lets the user edit one friend's relationship label. The starting label and the friend id arrive
 * as intent extras. Selecting any options item validates the text and, if the network is open,
 * starts an ActionFriendEdit whose result comes back to mHandler with what equal to
 * ACTIONID_FRIEND_EDIT. The screen closes only when that result reports no error.
 */
package com.briverix.xiaozui.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendEdit;
import com.briverix.xiaozui.service.friend.ModelOutFriendEdit;
import com.briverix.xiaozui.tool.ErrorRet;

public class FriendRelationshipActivity extends BaseActivity{
	private EditText etRelationship;
	
	private final int ACTIONID_FRIEND_EDIT = 1;
	private String friendId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_relationship);
		initWidgets();
		initData();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item triggers the save; returning false does not mark the selection as handled.
		updateFriendRelationship();
		return false;
	}

	private void initWidgets() {
		etRelationship = (EditText)findViewById(R.id.et_friend_relationship);
		setTitle(R.string.string_friend_setting);
	}
	
	private void initData(){
		Intent intent = getIntent();
		String relationship = intent.getStringExtra("friendRelationship");
		friendId = intent.getStringExtra("friendId");
		etRelationship.setText(relationship);
	}
	
	private void updateFriendRelationship(){
		ModelOutFriendEdit model = new ModelOutFriendEdit(friendId);
		String relationship = String.valueOf(etRelationship.getText());
		// An empty label, or one over five characters, shows a toast and sends nothing.
		if(TextUtils.isEmpty(relationship)){
			Toast.makeText(this, R.string.string_friend_relationship_null, Toast.LENGTH_SHORT).show();
			return;
		}
		if(relationship.length()>5){
			Toast.makeText(this, R.string.string_friend_relationship_error, Toast.LENGTH_SHORT).show();
			return;
		}
		model.setRelationship(String.valueOf(etRelationship.getText()));
		// Without an open network no request is sent and no message is shown.
		if(NetConnect.isOpenNetwork(this)){
			ActionFriendEdit action = new ActionFriendEdit(ACTIONID_FRIEND_EDIT, mHandler, model);
			action.startAction();
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ACTIONID_FRIEND_EDIT:
				PostParam param = (PostParam) msg.getData().getSerializable("msg_data");
				// A missing payload, or any failure while checking the result, ends in a generic
				// error toast, and the screen stays open.
				try {
					if (!ErrorRet.isError(FriendRelationshipActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(FriendRelationshipActivity.this,  R.string.string_error_tip,Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
}
