/*
 * Request body naming, by friend_id, the friend to remove; the id is fixed at construction.
 */
package com.briverix.xiaozui.service.friend;

/**
 * 文件名: ModelOutFriendDelete
 * 功能：解绑好友
 */
public class ModelOutFriendDelete {

	private String friend_id; // 好友ID

	public ModelOutFriendDelete(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getFriend_id() {
		return friend_id;
	}

}
