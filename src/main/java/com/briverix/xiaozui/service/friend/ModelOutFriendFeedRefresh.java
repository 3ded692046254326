/*
 * Adds the friend's u_id to ModelOutFeedRefresh. The shorter constructor leaves the time label
 * null, and version_update keeps its inherited default of 0 unless set.
 */
package com.briverix.xiaozui.service.friend;

import com.briverix.xiaozui.service.feed.ModelOutFeedRefresh;

public class ModelOutFriendFeedRefresh extends ModelOutFeedRefresh {

	private String u_id; // 朋友id

	public ModelOutFriendFeedRefresh(String u_id, String latest_feed_time, int number) {
		super(latest_feed_time, number);
		this.u_id = u_id;
	}

	public ModelOutFriendFeedRefresh(String u_id, int number) {
		super(number);
		this.u_id = u_id;
	}

	public String getU_id() {
		return u_id;
	}
}
