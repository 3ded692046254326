/*
 * Sends a ModelOutInitFeedback to the feedback endpoint. The constructor turns the data into JSON
 * with Gson and stores it as the request body after the parent constructor has run.
 */
package com.briverix.xiaozui.service.init;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionInitFeedback extends PostAction {

	private static final String ACTION_URL = "https://api.app.example/init/feedback";
	private final static int LOOP_FLAG = 1;

	public ActionInitFeedback(int actionId, Handler handler, ModelOutInitFeedback data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		this.param.setBody(gson.toJson(data));
	}

}
