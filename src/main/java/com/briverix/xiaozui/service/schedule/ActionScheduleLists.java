/*
 * Fetches the schedule list: the constructor sets no body, and getRetScheduleListFromParam turns
 * the response into Schedule objects through ModelInScheduleLists.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

public class ActionScheduleLists extends PostAction {
	
	private static final String ACTION_URL = "http://api.service.example/schedule/lists";

	private static final int LOOP_FLAG = 1;

	public ActionScheduleLists(int cmd, Handler handler) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
	}

    /**
     * The list is read from the JSON key Array, not schedule_list, because ModelInScheduleLists
     * names its field Array; only that list is returned.
     */
    public static ArrayList<Schedule> getRetScheduleListFromParam(PostParam param) throws JSONException 
    {
		Gson gson = new Gson();
        ModelInScheduleLists retScheduleLists = gson.fromJson(String.valueOf(param.getBody()),ModelInScheduleLists.class);
		return retScheduleLists.getSchedule_list();
    }
}
