/*
 * Asks the version endpoint for the app, api and cache version strings. The static helper parses a
 * finished PostParam body into a ModelInInitVersion with Gson.
 */
package com.briverix.xiaozui.service.init;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionInitVersion extends PostAction {

	private static final String ACTION_URL = "https://api.app.example/init/version";
	private final static int LOOP_FLAG = 1;

	public ActionInitVersion(int actionId, Handler handler) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
	}

	/**
	 * The reply keys must be named app, api and cache to land in ModelInInitVersion's fields,
	 * since Gson maps by field name.
	 */
	public static ModelInInitVersion getRetVersionFromParam(PostParam waitResult) {
		Gson gson = new Gson();
		ModelInInitVersion retData = gson.fromJson(
				String.valueOf(waitResult.getBody()), ModelInInitVersion.class);
		return retData;
	}

}
