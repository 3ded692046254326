/*
 * Read-only search result for one user: id, nickname, avatar and is_friend, the last kept as a
 * string rather than a boolean.
 */
package com.briverix.xiaozui.service.friend;

/**
 * 搜索朋友结果参数
 */
public class ModelInFriendSearch {
	private String friend_id;
	private String nickname;
	private String avatar;
	private String is_friend; // 是否为朋友

	public String getFriend_id() {
		return friend_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getIs_friend() {
		return is_friend;
	}

	public String getAvatar() {
		return avatar;
	}

}
