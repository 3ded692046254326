/*
 * Request body for a topic's detail, fixed at construction with topic_id, number and optionally
 * total.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetTopicDetail
 * </p>
 * <p>
 * Description:话题明细POST数据Model
 * </p>
 * 
 *
 */
public class ModelOutTargetTopicDetail {
	/**
	 * 话题ID
	 */
	private String topic_id;
	/**
	 * 获取的条目数
	 */
	private int number;
	/**
	 * 总的条目数
	 */
	private int total;

	/**
	 * total stays 0 and is still sent: ("5", 10) gives topic_id "5", number 10 and total 0.
	 */
	public ModelOutTargetTopicDetail(String topic_id, int number) {
		this.topic_id = topic_id;
		this.number = number;
	}

	public ModelOutTargetTopicDetail(String topic_id, int number, int total) {
		this.topic_id = topic_id;
		this.number = number;
		this.total = total;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public int getNumber() {
		return number;
	}

	public int getTotal() {
		return total;
	}

}
