/*
 * Sends a feed-delete request. The constructor turns the given ModelOutFeedDelete into JSON with
 * Gson and uses it as the request Body.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionFeedDelete extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/delete";

	public ActionFeedDelete(int actionId, Handler handler,
							ModelOutFeedDelete data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

}
