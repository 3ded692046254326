/*
 * Serializable record of one contact's tel, status, friend id and name as returned by the contacts
 * lookup. Name is the only field with a setter, so the contacts parser can fill it from the local
 * address book.
 */
package com.briverix.xiaozui.service.friend;

import java.io.Serializable;

public class ContactStatus implements Serializable {

	private static final long serialVersionUID = 1100038177447567262L;
	private String tel; // 手机
	private String status; // 状态
	private String friend_id; // 用户id
	private String name; // 姓名

	public String getTel() {
		return tel;
	}

	public String getStatus() {
		return status;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
