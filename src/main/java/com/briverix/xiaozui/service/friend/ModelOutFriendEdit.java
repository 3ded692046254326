/*
 * Request body for editing a friend. friend_id is fixed at construction, while relationship and
 * color_id stay null until their setters run. Under Gson's default settings, unset fields are left
 * out of the JSON.
 */
package com.briverix.xiaozui.service.friend;

/**
 * 文件名: ModelOutFriendEdit
 * 功能：更新好友信息
 */
public class ModelOutFriendEdit {

	private String relationship; // 朋友关系
	private String color_id; // 联系人颜色
	private String friend_id; // 朋友ID

	public ModelOutFriendEdit(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getColor_id() {
		return color_id;
	}

	public String getRelationship() {
		return relationship;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
}
