/*
 * Fetches the app's startup data and turns the reply into a ModelInInitData. The constructor hands
 * the fixed URL and loop flag to PostAction. Once a request has finished, the static helper parses
 * the PostParam body with Gson.
 */
package com.briverix.xiaozui.service.init;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionInitData extends PostAction {

	private static final String ACTION_URL = "https://api.app.example/init/data";
	private final static int LOOP_FLAG = 1;

	public ActionInitData(int actionId, Handler handler) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
	}

	/**
	 * Gson fills ModelInInitData by matching JSON keys to field names, so a key the reply lacks
	 * leaves that field null.
	 */
	public static ModelInInitData getRetDataFromParam(PostParam waitResult) {
		Gson gson = new Gson();
		ModelInInitData retData = gson.fromJson(
				String.valueOf(waitResult.getBody()), ModelInInitData.class);
		return retData;
	}

}
