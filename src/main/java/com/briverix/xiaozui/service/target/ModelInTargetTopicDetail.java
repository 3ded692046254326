/*
 * Reply of the topic detail call: one topic plus its comment_list, each bound by field name. Each
 * TargetComment can nest replies, so the list holds a tree rather than a flat thread.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelInTargetTopicDetail
 * </p>
 * <p>
 * Description:话题明细返回数据model
 * </p>
 * 
 */
public class ModelInTargetTopicDetail {
	/**
	 * 话题内容
	 */
	private Topic topic;
	/**
	 * 评论列表
	 */
	private ArrayList<TargetComment> comment_list;

	public Topic getTopic() {
		return topic;
	}

	public ArrayList<TargetComment> getComment_list() {
		return comment_list;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setComment_list(ArrayList<TargetComment> comment_list) {
		this.comment_list = comment_list;
	}

}
