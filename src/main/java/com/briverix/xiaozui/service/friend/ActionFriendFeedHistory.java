/*
 * Posts a ModelOutFriendFeedHistory as JSON to the friend feed-history endpoint, and separately
 * parses a reply body into ModelInFriendFeedHistory. The request JSON holds u_id, number and, when
 * set, last_feed_time. The static parser shares no state with the constructor and works on any
 * PostParam it is given.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionFriendFeedHistory extends PostAction {

	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/feedHistory";

	public ActionFriendFeedHistory(int actionId, Handler handler,
			ModelOutFriendFeedHistory data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

	public static ModelInFriendFeedHistory getRetFeedHistoryFromParam(
			PostParam param) {
		Gson gson = new Gson();
		ModelInFriendFeedHistory refFeedHistory = gson.fromJson(
				String.valueOf(param.getBody()), ModelInFriendFeedHistory.class);
		return refFeedHistory;
	}
}
