/*
 * Sends a schedule edit; the constructor turns the ModelOutScheduleEdit into JSON at once, so
 * changes made to it afterwards are not sent.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionScheduleEdit extends PostAction {
	
	private static final String ACTION_URL = "http://api.service.example/schedule/edit";

	private static final int LOOP_FLAG = 1;

	public ActionScheduleEdit(int cmd, Handler handler, ModelOutScheduleEdit data) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}
}
