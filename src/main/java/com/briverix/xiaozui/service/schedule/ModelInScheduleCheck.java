/*
 * Response of a schedule check, filled by Gson from the keys statistic, feed and user_level. Any
 * key missing from the JSON leaves its getter returning null.
 */
package com.briverix.xiaozui.service.schedule;

import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.ModelInFeedStatistic;
import com.briverix.xiaozui.service.feed.UserLevel;

public class ModelInScheduleCheck {

	private ModelInFeedStatistic statistic;
	
	private FeedHistory feed;
	
	private UserLevel user_level;
	
	/**
	 * @return the feed
	 */
	public FeedHistory getFeed() {
		return feed;
	}

	/**
	 * @return the user_level
	 */
	public UserLevel getUser_level() {
		return user_level;
	}
	
	/**
	 * @return the statistic
	 */
	public ModelInFeedStatistic getStatistic() {
		return statistic;
	}
}
