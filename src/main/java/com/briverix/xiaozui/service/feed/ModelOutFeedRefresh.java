/*
 * Request holder for a feed refresh: a record count, an optional latest time label, and
 * version_update, which stays 0 until setVersion_update is called.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedRefresh {

	public static final int REFRESH = 1;
	/**
	 * Gson writes this under the key first_feed_time, even though the constructor parameter and
	 * the getter call it latest.
	 */
	private String first_feed_time; // 最新的一条时间标签
	private int number; // 记录条数
	private int version_update; // 是否强制刷新

	public ModelOutFeedRefresh(String latest_feed_time, int number) {
		this.first_feed_time = latest_feed_time;
		this.number = number;
	}

	public ModelOutFeedRefresh(int number) {
		this.number = number;
	}

	public String getLatest_feed_time() {
		return first_feed_time;
	}

	public int getNumber() {
		return number;
	}

	public int getVersion_update() {
		return version_update;
	}

	public void setVersion_update(int version_update) {
		this.version_update = version_update;
	}
}
