/*
 * Posts a ModelOutFriendFeedRefresh as JSON to the friend feed-refresh endpoint, and parses a
 * reply into ModelInFriendFeedRefresh. The JSON carries u_id, number, the time label under
 * first_feed_time when set, and version_update. Because version_update is an int, it is always
 * written, as 0 unless set. The parser is static and independent of any instance.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

/**
 * 文件名: ActionFriendFeedRefresh
 * 功能：获取朋友首屏
 */
public class ActionFriendFeedRefresh extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/feedRefresh";

	public ActionFriendFeedRefresh(int actionId, Handler handler,
			ModelOutFriendFeedRefresh data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

	public static ModelInFriendFeedRefresh getRetFeedRefreshFromParam(PostParam param) {
		Gson gson = new Gson();
		ModelInFriendFeedRefresh refFeedRefresh = gson.fromJson(
				String.valueOf(param.getBody()), ModelInFriendFeedRefresh.class);
		return refFeedRefresh;
	}

}
