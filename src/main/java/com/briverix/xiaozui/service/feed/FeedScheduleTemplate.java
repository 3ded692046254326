/*
 * Holds only a template id. Unlike its sibling records it is not Serializable.
 */
package com.briverix.xiaozui.service.feed;

public class FeedScheduleTemplate {
	private  String template_id;

	public String getTemplate_id() {
		return template_id;
	}

}
