package com.briverix.xiaozui.service.target;

/**
 * Body of target/addTopic: the group and the new topic's title.
 */
public class ModelOutTargetAddTopic {
	private String group_id;
	private String title;
	public ModelOutTargetAddTopic(String group_id, String title) {
		this.group_id = group_id;
		this.title = title;
	}
}
