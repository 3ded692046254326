/*
 * Request body listing local contacts. tel_list stays null until the first addContact call, which
 * creates it; each call then appends one Contact, duplicates included.
 */
package com.briverix.xiaozui.service.friend;

import java.util.ArrayList;

/**
 * 文件名: ModelOutFriendContacts
 * 功能：根据手机号通讯录，获取通讯录朋友信息
 */
public class ModelOutFriendContacts {

	private ArrayList<Contact> tel_list; // 用户通讯录

	public void addContact(String tel, String name) {
		if (tel_list == null) {
			tel_list = new ArrayList<Contact>();
		}
		tel_list.add(new Contact(tel, name));
	}

	public ArrayList<Contact> getTel_list() {
		return tel_list;
	}

}
