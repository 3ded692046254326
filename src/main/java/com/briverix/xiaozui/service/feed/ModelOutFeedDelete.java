/*
 * Request holder naming, by its id string, the single feed to delete; the id is fixed at
 * construction.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedDelete {

	private String feed_id;

	public ModelOutFeedDelete(String feed_id) {
		this.feed_id = feed_id;
	}

	public String getFeed_id() {
		return feed_id;
	}
}
