/*
 * Reply of the topic list call; Gson binds the topic_list key to the field, whatever the getter is
 * named.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelInTargetTopic
 * </p>
 * <p>
 * Description:话题返回数据model
 * </p>
 * 
 */
public class ModelInTargetTopic {
	/**
	 * 话题列表
	 */
	private ArrayList<Topic> topic_list;

	public ArrayList<Topic> getTopicList() {
		return topic_list;
	}

	public void setTopic_list(ArrayList<Topic> topic_list) {
		this.topic_list = topic_list;
	}
}
