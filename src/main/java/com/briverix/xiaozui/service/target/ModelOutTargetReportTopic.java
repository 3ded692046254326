/*
 * Request body for reporting a topic; the constructor sets topic_id, and no setter can change it
 * afterwards.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetReportTopic
 * </p>
 * <p>
 * Description:举报话题POST参数
 * </p>
 * 
 */
public class ModelOutTargetReportTopic {
	private String topic_id;

	public ModelOutTargetReportTopic(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_id() {
		return topic_id;
	}

}
