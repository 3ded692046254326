/*
 * Request body for the homepage call, carrying only last_feed_time as given.
 */
package com.briverix.xiaozui.service.account;

public class ModelOutAccountHomepage {
	private String last_feed_time;
	public ModelOutAccountHomepage(String last_feed_time) {
		this.last_feed_time = last_feed_time;
	}
	public String getLast_feed_time() {
		return last_feed_time;
	} 
}
