/*
 * Publish request body: a ModelOutTargetSetting whose is_remind is given at construction.
 */
package com.briverix.xiaozui.service.target;

/**
 * 发布目标POST数据model
 * 
 */
public class ModelOutTargetPublish extends ModelOutTargetSetting {

	/**
	 * Writes the inherited protected is_remind directly; amount and remind_time stay null unless
	 * set later.
	 */
	public ModelOutTargetPublish(String target_id, int is_remind) {
		super(target_id);
		this.is_remind = is_remind;
	}
}
