/*
 * Reply of addTopic, also extended by ModelInTargetDeleteTopic; Gson fills topic from the matching
 * key.
 */
package com.briverix.xiaozui.service.target;

/**
 * 发表话题POST返回数据
 * 
 */
public class ModelInTargetAddTopic {
	private Topic topic;

	public Topic getTopic() {
		return topic;
	}
}
