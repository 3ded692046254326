package com.briverix.xiaozui.service.friend;

/**
 * One entry of the phone's contacts sent to friend/contacts.
 */
public class Contact {
	private String tel;
	private String name;
	public Contact(String tel, String name) {
		this.tel = tel;
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public String getName() {
		return name;
	}
}
