/*
 * Posts the local address book to the contacts endpoint, then turns the reply into ContactStatus
 * entries whose names come from that address book. The constructor stores the request data in a
 * static field that the static parser reads later. As a result, the parser matches against
 * whichever instance was built most recently, and it must not run before any constructor has.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 文件名: ActionFriendContacts
 * 功能：根据手机号通讯录，获取通讯录朋友信息
 */
public class ActionFriendContacts extends PostAction {

	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/contacts";
	/**
	 * Shared by all instances and overwritten on each construction; its tel_list must be non-null
	 * before parsing, so at least one addContact call is needed.
	 */
	private static ModelOutFriendContacts contacts;

	public ActionFriendContacts(int actionId, Handler handler,
			ModelOutFriendContacts data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		contacts = new ModelOutFriendContacts();
		contacts = data;
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

	public static ArrayList<ContactStatus> getRetFriendContactsFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInFriendContacts retFriendContacts = gson.fromJson(
				String.valueOf(param.getBody()), ModelInFriendContacts.class);
		// 用本地通讯录中的姓名补全返回结果
		for (int i = 0; i < retFriendContacts.getFriend_list().size(); i++) {
			ContactStatus tempContactStatus = retFriendContacts.getFriend_list().get(i);
			// Linear search for each returned entry: the first local contact with an equal tel
			// supplies the name, and entries with no match keep whatever name the reply held.
			for (int j = 0; j < contacts.getTel_list().size(); j++) {
				Contact tempContact = contacts.getTel_list().get(j);
				if (tempContactStatus.getTel().equals(tempContact.getTel())) {
					retFriendContacts.getFriend_list().get(i).setName(tempContact.getName());
					break;
				}
			}
		}
		return retFriendContacts.getFriend_list();
	}
}
