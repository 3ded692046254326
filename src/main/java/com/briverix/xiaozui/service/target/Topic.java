/*
 * Serializable record for one discussion topic: its id, title, reply count, time, recommendation
 * level and author details. AddTopicActivity puts one into a result Intent, so it must stay
 * Serializable. The reply count and time are kept as Strings, and author_id has a getter but no
 * setter.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;

public class Topic implements Serializable{

	private static final long serialVersionUID = -1710818766948144086L;
	/**
	 * Candidate values for the recommend field, 0 to 3. They are not final and setRecommend
	 * accepts any int, so nothing here keeps recommend within that range.
	 */
	public static int NO_RECOMMEND = 0;
	public static int TOP_RECOMMEND = 1;
	public static int NEW_RECOMMEND = 2;
	public static int HOT_RECOMMEND = 3;
	private String topic_id;
	private String title;
	private String reply_number;
	private String topic_time;
	private int recommend;
	private String author_id;
	private String author_name;
	private String author_avatar;
	
	public String getTopic_id() {
		return topic_id;
	}
	public String getTitle() {
		return title;
	}
	public String getReply_number() {
		return reply_number;
	}
	public String getTopic_time() {
		return topic_time;
	}
	public int getRecommend() {
		return recommend;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getAuthor_name() {
		return author_name;
	}
	public String getAuthor_avatar() {
		return author_avatar;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setReply_number(String reply_number) {
		this.reply_number = reply_number;
	}
	public void setTopic_time(String topic_time) {
		this.topic_time = topic_time;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}
	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}
}
