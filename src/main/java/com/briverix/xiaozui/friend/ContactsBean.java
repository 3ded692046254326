/*
 * Holds one phone contact's display name and number, set once in the constructor with no setters.
 */
package com.briverix.xiaozui.friend;

/**
 * 手机通讯录中的一个联系人：显示名称和手机号
 */
public class ContactsBean {

	private String name; // 联系人名称
	private String phone; // 手机号码

	public ContactsBean(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
