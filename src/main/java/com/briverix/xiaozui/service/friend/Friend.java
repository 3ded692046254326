/*
 * Serializable profile of one friend as parsed from the friend list: id, nickname, avatar,
 * relationship, color id, aq, eq, iq and level id, all strings. Only relationship and color_id
 * have setters. These are the same two optional fields that ModelOutFriendEdit carries.
 */
package com.briverix.xiaozui.service.friend;

import java.io.Serializable;

public class Friend implements Serializable{

	private static final long serialVersionUID = 6227794833060081340L;
	private String friend_id; // 朋友id
	private String nickname; // 昵称
	private String avatar; // 头像
	private String relationship; // 业务关系
	private String color_id; // 颜色ID
	private String aq; // 逆商
	private String eq; // 情商
	private String iq; // 智商
	private String level_id; // 用户等级

	public String getFriend_id() {
		return friend_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRelationship() {
		return relationship;
	}

	public String getColor_id() {
		return color_id;
	}

	public String getLevel_id() {
		return level_id;
	}

	public String getEq() {
		return eq;
	}

	public String getAq() {
		return aq;
	}

	public String getIq() {
		return iq;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}

}
