/*
 * Creates a schedule: the constructor serializes the ModelOutScheduleCreate into the request body,
 * and the static parser pulls the new schedule id out of the response.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionScheduleCreate extends PostAction {
	
	private static final String ACTION_URL = "http://api.service.example/schedule/create";

	private static final int LOOP_FLAG = 1;

	public ActionScheduleCreate(int cmd, Handler handler, ModelOutScheduleCreate data) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}
	
	/**
	 * Parses the response body into ModelInScheduleCreate and returns only its schedule_id; any
	 * other keys in the response are dropped.
	 */
	public static String getRetScheduleIdFromParam(PostParam param) throws JSONException 
    {
		Gson gson = new Gson();
        ModelInScheduleCreate retScheduleCreate = gson.fromJson(String.valueOf(param.getBody()), ModelInScheduleCreate.class);
        return retScheduleCreate.getSchedule_id();
    }

}
