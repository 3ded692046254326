/*
 * Gson target for the account info reply. It combines a UserLevel, a ModelInFeedStatistic and the
 * list of Check entries, and each field stays null when its key is absent.
 */
package com.briverix.xiaozui.service.account;

import com.briverix.xiaozui.service.feed.ModelInFeedStatistic;
import com.briverix.xiaozui.service.feed.UserLevel;

import java.util.ArrayList;

public class ModelInAccountInfo {
	private UserLevel user_level;
	private ModelInFeedStatistic statistic;
	private ArrayList<Check> check_list;
	public UserLevel getUser_level() {
		return user_level;
	}
	public ModelInFeedStatistic getStatistic() {
		return statistic;
	}
	public ArrayList<Check> getCheck_list() {
		return check_list;
	}
}
