/*
 * Reply of the comment call, holding the topic and the comment side by side. Gson fills both by
 * field name, and the setters let callers replace either after parsing.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelInTargetCommentTopic
 * </p>
 * <p>
 * Description:话题评论返回数据
 * </p>
 * 
 */
public class ModelInTargetCommentTopic {
	// 话题
	private Topic topic;
	// 评论
	private TargetComment comment;

	public Topic getTopic() {
		return topic;
	}

	public TargetComment getComment() {
		return comment;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setComment(TargetComment comment) {
		this.comment = comment;
	}

}
