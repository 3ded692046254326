/*
 * Request body for deleting a topic, holding only topic_id, which the constructor fixes because no
 * setter exists.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetDeleteTopic
 * </p>
 * <p>
 * Description:删除话题POST参数
 * </p>
 * 
 * 
 */
public class ModelOutTargetDeleteTopic {
	private String topic_id;

	public ModelOutTargetDeleteTopic(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_id() {
		return topic_id;
	}

}
