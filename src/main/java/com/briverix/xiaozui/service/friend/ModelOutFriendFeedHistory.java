/*
 * Adds the friend's u_id to ModelOutFeedHistory. The two-argument constructor leaves
 * last_feed_time null, and Gson writes u_id together with the inherited fields.
 */
package com.briverix.xiaozui.service.friend;

import com.briverix.xiaozui.service.feed.ModelOutFeedHistory;

public class ModelOutFriendFeedHistory extends ModelOutFeedHistory{

	private String u_id; // 朋友id

	public ModelOutFriendFeedHistory(String u_id, String last_feed_time, int number) {
		super(last_feed_time, number);
		this.u_id = u_id;
	}

	public ModelOutFriendFeedHistory(String u_id, int number) {
		super(number);
		this.u_id = u_id;
	}

	public String getU_id() {
		return u_id;
	}
}
