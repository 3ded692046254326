/*
 * Builds the add-relative screen: a row that opens phone-number search, and a list of the phone's
 * contacts tagged by the server. On creation it reads the local contacts and, when there are any
 * and the network is open, sends them all in one ActionFriendContacts request. The reply is routed
 * through handler by action id and replaces the contacts list, then refreshes the adapter. Each
 * row's button then opens a dialog that sends a friend application with a verification message,
 * starts an SMS invite, or stays disabled for existing relatives.
 */
package com.briverix.xiaozui.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendApply;
import com.briverix.xiaozui.service.friend.ActionFriendContacts;
import com.briverix.xiaozui.service.friend.ContactStatus;
import com.briverix.xiaozui.service.friend.ModelOutFriendApply;
import com.briverix.xiaozui.service.friend.ModelOutFriendContacts;
import com.briverix.xiaozui.tool.ContactUtils;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 添加亲友：按手机号搜索，或在手机通讯录中找出已注册的用户申请添加，未注册的短信邀请
 */
public class AddRelativeActivity extends BaseActivity {

	private RelativeLayout layoutSearchPhone; // 按手机号搜索
	private ListView lvContacts; // 通讯录联系人列表
	private ContactsAdapter adapter;
	/**
	 * Shared by the adapter and doActionFriendContacts; it starts empty, so the list shows nothing
	 * until the server replies and stays empty if no request was sent.
	 */
	private ArrayList<ContactStatus> contacts = new ArrayList<ContactStatus>();
	/**
	 * Read when Send is tapped in the dialog, so it always holds the id from the most recently
	 * opened dialog.
	 */
	private String friendId; // 申请添加的用户Id

	/**
	 * Echoed back as msg.what so the handler knows which reply it got.
	 */
	private final int ACTIONID_FRIEND_CONTACTS = 1;
	private final int ACTIONID_FRIEND_APPLY = 2;

	/**
	 * friend/contacts 返回的通讯录状态
	 */
	private final String CONTACT_REGISTERED = "1"; // 已注册，可申请添加
	private final String CONTACT_FRIEND = "2"; // 已是亲友
	// 其余（"0"）为未注册，短信邀请

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_relative);

		initWidgets();
		initListener();
		requestContacts();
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
	}

	private void initWidgets() {
		layoutSearchPhone = (RelativeLayout) findViewById(R.id.search_phone_number);
		lvContacts = (ListView) findViewById(R.id.lv_friend_contact);
		adapter = new ContactsAdapter();
		lvContacts.setAdapter(adapter);

		setTitle(R.string.string_friend_add_relative);
	}

	private void initListener() {
		layoutSearchPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddRelativeActivity.this, SearchPhoneActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 读取手机通讯录，查询其中哪些号码已注册
	 */
	private void requestContacts() {
		// All numbers go out in one request, each as phone plus name.
		List<ContactsBean> localContacts = ContactUtils.getLocalContacts(this);
		// 通讯录中没有手机号时不请求
		if (localContacts.size() > 0 && NetConnect.isOpenNetwork(this)) {
			ModelOutFriendContacts outModel = new ModelOutFriendContacts();
			for (ContactsBean contact : localContacts) {
				outModel.addContact(contact.getPhone(), contact.getName());
			}
			ActionFriendContacts action = new ActionFriendContacts(ACTIONID_FRIEND_CONTACTS, handler, outModel);
			action.startAction();
		}
	}

	private void doActionFriendContacts(Bundle data) {
		PostParam postParam = (PostParam) data.getSerializable("msg_data");
		try {
			// On a server error the current list is kept; otherwise it is replaced wholesale, not
			// merged.
			if (!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead())) {
				contacts.clear();
				contacts.addAll(ActionFriendContacts.getRetFriendContactsFromParam(postParam));
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void doActionFriendApply(Bundle data) {
		PostParam postParam = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead())) {
				// Only a toast confirms; the row's button keeps its add state until contacts are
				// fetched again.
				Toast.makeText(this, R.string.string_friend_add_send, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填写验证信息，发送亲友申请
	 */
	private void showApplyDialog(String id) {
		// Kept in a field because the positive button's listener reads friendId only when it is
		// tapped.
		friendId = id;
		View view = LayoutInflater.from(this).inflate(R.layout.activity_friend_auth, null);
		final EditText etFriendAuth = (EditText) view.findViewById(R.id.et_friend_auth);

		new AlertDialog.Builder(this).setTitle(R.string.string_friend_add_auth_title).setView(view)
				.setNegativeButton(R.string.string_cancel, null)
				.setPositiveButton(R.string.string_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (NetConnect.isOpenNetwork(AddRelativeActivity.this)) {
							// The message is sent as typed, an empty string if the user leaves it
							// blank.
							ModelOutFriendApply outModel = new ModelOutFriendApply(friendId,
									String.valueOf(etFriendAuth.getText()));
							ActionFriendApply action = new ActionFriendApply(ACTIONID_FRIEND_APPLY, handler, outModel);
							action.startAction();
						}
					}
				}).create().show();
	}

	/**
	 * 短信邀请未注册的联系人
	 */
	private void sendInvite(String tel) {
		// The smsto: URI opens a messaging app addressed to the number with the body prefilled
		// from resources; the user still sends it.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
		sms.putExtra("sms_body", getResources().getString(R.string.string_friend_sms_body));
		startActivity(sms);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// dismissDialog runs only on this branch; a non-zero arg1 is an error code shown
			// instead of processing the data.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_FRIEND_CONTACTS:
					doActionFriendContacts(msg.getData());
					break;
				case ACTIONID_FRIEND_APPLY:
					doActionFriendApply(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(AddRelativeActivity.this);
			} else
				NetConnect.showError(AddRelativeActivity.this, msg.arg1);
		}
	};

	/**
	 * 通讯录联系人列表：已注册的可申请，已是亲友的不可点，未注册的邀请
	 */
	private class ContactsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactHolder holder;
			// Rows are recycled through the holder tag, so every status branch below must reset
			// text, background and listener, or a reused row keeps the previous contact's button.
			if (convertView == null) {
				holder = new ContactHolder();
				convertView = LayoutInflater.from(AddRelativeActivity.this).inflate(R.layout.lv_friend_contact, null);
				holder.nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				holder.tel = (TextView) convertView.findViewById(R.id.contactitem_tel);
				holder.btn = (Button) convertView.findViewById(R.id.contactitem_btn);
				convertView.setTag(holder);
			} else {
				holder = (ContactHolder) convertView.getTag();
			}

			final ContactStatus contact = contacts.get(position);
			// A contact without a name shows its number in both text fields.
			holder.nick.setText(TextUtils.isEmpty(contact.getName()) ? contact.getTel() : contact.getName());
			holder.tel.setText(contact.getTel());

			// Constants are compared first, so a null status falls through to the invite branch.
			if (CONTACT_FRIEND.equals(contact.getStatus())) {
				holder.btn.setText(R.string.string_friend_added);
				holder.btn.setBackgroundResource(R.drawable.friend_contact_added);
				// setOnClickListener makes the view clickable, so it comes before setClickable(false)
				holder.btn.setOnClickListener(null);
				holder.btn.setClickable(false);
			} else if (CONTACT_REGISTERED.equals(contact.getStatus())) {
				holder.btn.setText(R.string.string_friend_add);
				holder.btn.setBackgroundResource(R.drawable.friend_contact_add);
				// The listener captures this row's contact, so each bind installs a fresh one.
				holder.btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showApplyDialog(contact.getFriend_id());
					}
				});
			} else {
				holder.btn.setText(R.string.string_friend_invite);
				holder.btn.setBackgroundResource(R.drawable.friend_contact_invite);
				holder.btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendInvite(contact.getTel());
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	static class ContactHolder {
		TextView nick;
		TextView tel;
		Button btn;
	}
}
