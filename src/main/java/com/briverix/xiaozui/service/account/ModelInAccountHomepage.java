/*
 * Gson target for the homepage reply. It holds a StatisticsScore and feed_list, a list of lists of
 * FeedHistory that is mapped from a JSON array of arrays.
 */
package com.briverix.xiaozui.service.account;

import com.briverix.xiaozui.service.feed.FeedHistory;

import java.util.ArrayList;

public class ModelInAccountHomepage {
	private StatisticsScore statistics; 
	private ArrayList<ArrayList<FeedHistory>> feed_list;
	public StatisticsScore getStatistics() {
		return statistics;
	}
	public ArrayList<ArrayList<FeedHistory>> getFeed_list() {
		return feed_list;
	}
	
}
