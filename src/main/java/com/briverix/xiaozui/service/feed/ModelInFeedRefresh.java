/*
 * Read-only result holder for a feed refresh: FeedHistory entries, one UserLevel, two string lists
 * for schedules, a FeedTip list and the string list delete_feed_list. Gson fills it by matching
 * JSON keys to these field names, so any absent key leaves its field null.
 */
package com.briverix.xiaozui.service.feed;

import java.util.ArrayList;

public class ModelInFeedRefresh {

	private ArrayList<FeedHistory> feed_list;
	private UserLevel user_level;
	private ArrayList<String> schedule_list;
	private ArrayList<String> schedule_name_list;
	private ArrayList<FeedTip> tip_list;
	private ArrayList<String> delete_feed_list;

	public ArrayList<FeedHistory> getFeed_list() {
		return feed_list;
	}

	public UserLevel getUser_level() {
		return user_level;
	}

	public ArrayList<String> getSchedule_list() {
		return schedule_list;
	}

	public ArrayList<String> getSchedule_name_list() {
		return schedule_name_list;
	}

	public ArrayList<FeedTip> getTip_list() {
		return tip_list;
	}

	public ArrayList<String> getDelete_feed_list() {
		return delete_feed_list;
	}

}
