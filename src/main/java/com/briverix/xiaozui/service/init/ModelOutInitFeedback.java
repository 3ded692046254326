package com.briverix.xiaozui.service.init;

/**
 * Body of init/feedback: the user's suggestion.
 */
public class ModelOutInitFeedback {
	private String content;
	public ModelOutInitFeedback(String content) {
		this.content = content;
	}
}
