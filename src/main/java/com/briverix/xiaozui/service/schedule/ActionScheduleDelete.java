/*
 * Requests deletion of a schedule; the constructor serializes the ModelOutScheduleDelete into a
 * body such as {"schedule_id":"42"}, and no response parser is defined.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionScheduleDelete extends PostAction {

	private static final String ACTION_URL = "http://api.service.example/schedule/delete";

	private static final int LOOP_FLAG = 1;

	public ActionScheduleDelete(int cmd, Handler handler, ModelOutScheduleDelete data) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

}
