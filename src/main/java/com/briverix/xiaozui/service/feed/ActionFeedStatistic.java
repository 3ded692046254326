/*
 * Requests feed statistics. The constructor serializes the given ModelOutFeedStatistic into the
 * Body with Gson, and the static reader parses the reply Body's JSON text into
 * ModelInFeedStatistic. Keys with no matching field are ignored.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionFeedStatistic extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/statistic";
	
	public ActionFeedStatistic(int actionId, Handler handler, ModelOutFeedStatistic data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}
	
	public static ModelInFeedStatistic getRetFeedStatisticFromParam(PostParam param) throws JSONException{
		
		Gson gson = new Gson();
		ModelInFeedStatistic retStatistic = gson.fromJson(String.valueOf(param.getBody()), ModelInFeedStatistic.class);
		return retStatistic;
		
	}

}
