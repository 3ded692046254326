/*
 * Request body holding the phone number to search for, set once.
 */
package com.briverix.xiaozui.service.friend;

public class ModelOutFriendSearch {

	private String tel; // 用户手机号

	public ModelOutFriendSearch(String tel) {
		this.tel = tel;
	}

	public String getTel() {
		return tel;
	}

}
