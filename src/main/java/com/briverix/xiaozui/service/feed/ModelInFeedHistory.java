/*
 * Read-only result holder pairing a list of FeedHistory entries with the string list
 * delete_feed_list; neither getter copies its list.
 */
package com.briverix.xiaozui.service.feed;

import java.util.ArrayList;

public class ModelInFeedHistory {
	private ArrayList<FeedHistory> feed_list;
	private ArrayList<String> delete_feed_list;

	public ArrayList<FeedHistory> getFeed_list() {
		return feed_list;
	}
	public ArrayList<String> getDelete_feed_list() {
		return delete_feed_list;
	}
}
