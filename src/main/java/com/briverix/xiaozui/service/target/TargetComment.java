/*
 * One comment in a topic's detail or comment reply, built by Gson from keys named like its fields
 * and editable through setters. Comments nest: reply_list holds further TargetComment objects, so
 * reply arrays of any depth in the JSON map to a tree. A comment whose JSON has no reply_list key
 * keeps a null list rather than an empty one.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * ClassName:TargetComment
 * </p>
 * <p>
 * Description:评论内部信息bean
 * </p>
 * 
 */

public class TargetComment implements Serializable {
	private static final long serialVersionUID = -4180527720912433396L;
	private String comment_id;
	private String content;
	private String comment_time;
	private String author_name;
	private String author_avatar;
	/**
	 * ArrayList and its TargetComment elements are both Serializable, so Java serialization of one
	 * comment carries its whole reply subtree with it.
	 */
	private ArrayList<TargetComment> reply_list;

	public String getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	public String getComment_time() {
		return comment_time;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public String getAuthor_avatar() {
		return author_avatar;
	}

	public ArrayList<TargetComment> getReply_list() {
		return reply_list;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}

	public void setReply_list(ArrayList<TargetComment> reply_list) {
		this.reply_list = reply_list;
	}
	
}
