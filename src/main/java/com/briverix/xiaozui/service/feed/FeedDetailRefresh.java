/*
 * Serializable read-only pair of a content text and a template id, with no setters.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class FeedDetailRefresh implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;

	private String template_id;

	public String getContent() {
		return content;
	}
	public String getTemplate_id() {
		return template_id;
	}
}
