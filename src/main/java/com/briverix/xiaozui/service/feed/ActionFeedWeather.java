/*
 * Requests weather data for the feed. The constructor serializes the given ModelOutFeedWeather
 * into the Body with Gson. The static reader converts the reply's Body into ModelInFeedWeather,
 * matching JSON keys to field names and leaving fields at their defaults when keys are missing.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionFeedWeather extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/weather";
	
	public ActionFeedWeather(int actionId, Handler handler, ModelOutFeedWeather data) {
        super(LOOP_FLAG, actionId, handler, ACTION_URL);
        Gson gson = new Gson();
        param.setBody(gson.toJson(data));
    }
	
	public static ModelInFeedWeather getRetFeedWeatherFromParam(PostParam param) throws JSONException {
    	
        Gson gson = new Gson();
        ModelInFeedWeather retWeather =  gson.fromJson(String.valueOf(param.getBody()), ModelInFeedWeather.class);
        return retWeather;
        	
	}

}
