/*
 * Sends a schedule check: the constructor writes a ModelOutScheduleCheck into the request body as
 * JSON, and getRetCheckFromParam later parses the response body into a ModelInScheduleCheck.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionScheduleCheck extends PostAction {

	private static final String ACTION_URL = "http://api.service.example/schedule/check";

	private static final int LOOP_FLAG = 1;

	public ActionScheduleCheck(int cmd, Handler handler, ModelOutScheduleCheck data) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
		// Gson skips static fields and, by default, null fields, so REFRESH never appears and
		// ctime is left out when the two-argument constructor built the data.
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}
	
	public static ModelInScheduleCheck getRetCheckFromParam(PostParam param) throws JSONException 
    {
		Gson gson = new Gson();
        ModelInScheduleCheck retCheck = gson.fromJson(String.valueOf(param.getBody()), ModelInScheduleCheck.class);
        return retCheck;
    }
}
