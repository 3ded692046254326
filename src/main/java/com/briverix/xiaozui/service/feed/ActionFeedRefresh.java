/*
 * Requests a feed refresh. The constructor serializes the ModelOutFeedRefresh into the Body with
 * Gson. The static reader maps a reply Body onto ModelInFeedRefresh by field name, leaving fields
 * unset when their keys are missing.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionFeedRefresh extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/refresh";

	public ActionFeedRefresh(int actionId, Handler handler,
			ModelOutFeedRefresh data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

	public static ModelInFeedRefresh getRetFeedRefreshFromParam(PostParam param){
		Gson gson = new Gson();
		ModelInFeedRefresh refFeedRefresh = gson.fromJson(String.valueOf(param.getBody()), ModelInFeedRefresh.class);
		return refFeedRefresh;
	}
}
