/*
 * Request body for a group's topic list, fixed at construction with group_id, number and
 * optionally total.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetTopic
 * </p>
 * <p>
 * Description:目标话题POST数据model
 * </p>
 * 
 *
 */
public class ModelOutTargetTopic {
	/**
	 * 目标分组ID
	 */
	private String group_id;
	/**
	 * 获取的条目数
	 */
	private int number;
	/**
	 * 总的条目数
	 */
	private int total;

	/**
	 * total stays 0 and is still sent: ("3", 20) gives group_id "3", number 20 and total 0.
	 */
	public ModelOutTargetTopic(String group_id, int number) {
		this.group_id = group_id;
		this.number = number;
	}

	public ModelOutTargetTopic(String group_id, int number, int total) {
		this.group_id = group_id;
		this.number = number;
		this.total = total;
	}

	public String getGroup_id() {
		return group_id;
	}

	public int getNumber() {
		return number;
	}

	public int getTotal() {
		return total;
	}

}
