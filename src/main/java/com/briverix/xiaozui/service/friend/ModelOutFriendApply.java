/*
 * Request body for a friend application: the target user's id and a message, both fixed at
 * construction.
 */
package com.briverix.xiaozui.service.friend;

/**
 * 文件名: ModelOutFriendApply 添加朋友参数
 */
public class ModelOutFriendApply {

	private String friend_id; // 用户id
	private String message; // 好友申请信息

	public ModelOutFriendApply(String friend_id, String message) {
		this.friend_id = friend_id;
		this.message = message;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getMessage() {
		return message;
	}
}
