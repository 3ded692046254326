package com.briverix.xiaozui.service.push;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionPushRemind extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/push/remind";

	public ActionPushRemind(int actionId, Handler outHandler) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
	}

	public static ModelInPushRemind getRetPushRemindFromParam(PostParam param) {
		Gson gson = new Gson();
		// A null body becomes the text "null", so this returns null; keys missing from the JSON
		// leave fields null.
		ModelInPushRemind refPushRemind = gson.fromJson(
				String.valueOf(param.getBody()),
				ModelInPushRemind.class);
		return refPushRemind;
	}

}
