/*
 * Request holder for paging feed history: a record count and an optional time label for the last
 * feed.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedHistory {

	private String last_feed_time; // 历史记录时间标签
	private int number; // 记录条数

	public ModelOutFeedHistory(String last_feed_time, int number) {
		this.last_feed_time = last_feed_time;
		this.number = number;
	}

	/**
	 * Leaves last_feed_time null, which Gson's default settings leave out of the JSON.
	 */
	public ModelOutFeedHistory(int number) {
		this.number = number;
	}

	public String getLast_feed_time() {
		return last_feed_time;
	}

	public int getNumber() {
		return number;
	}
}
