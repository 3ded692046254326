/*
 * Read-only holder for one tip: a template id, its text and a remind time, all strings.
 */
package com.briverix.xiaozui.service.feed;

public class FeedTip {

	private String template_id;
	private String text;
	private String remind_time;

	public String getTemplate_id() {
		return template_id;
	}

	public String getText() {
		return text;
	}

	public String getRemind_time() {
		return remind_time;
	}
}
