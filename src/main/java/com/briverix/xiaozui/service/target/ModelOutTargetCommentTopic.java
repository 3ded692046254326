package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetCommentTopic
 * </p>
 * <p>
 * Description:话题评论POST数据model
 * </p>
 * 
 * 
 */

public class ModelOutTargetCommentTopic {
	/**
	 * topic_id
	 */
	private String topic_id;
	/**
	 * 评论内容
	 */
	private String content;
	/**
	 * 评论ID
	 */
	private String comment_id;

	/**
	 * 回复话题
	 * 
	 * @param topic_id
	 * @param content
	 */
	public ModelOutTargetCommentTopic(String topic_id, String content) {
		// comment_id stays null here, so Gson leaves it out and the body carries only topic_id and
		// content.
		this.topic_id = topic_id;
		this.content = content;
	}

	/**
	 * 回复话题的评论
	 * 
	 * @param topic_id
	 * @param content
	 * @param comment_id
	 */
	public ModelOutTargetCommentTopic(String topic_id, String content,
			String comment_id) {
		// Passing comment_id adds it to the body; a null comment_id is left out just as in the
		// two-argument form.
		this.topic_id = topic_id;
		this.content = content;
		this.comment_id = comment_id;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getContent() {
		return content;
	}

	public String getComment_id() {
		return comment_id;
	}

}
