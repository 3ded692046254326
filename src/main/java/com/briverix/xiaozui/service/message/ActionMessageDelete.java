package com.briverix.xiaozui.service.message;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionMessageDelete extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/message/delete";

	public ActionMessageDelete(int actionId, Handler outHandler,
			ModelOutMessageDelete modelOutputMessageDelete) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
		Gson gson = new Gson();
		// Gson writes field names as JSON keys, e.g. {"message_id":"42"}; a null id is left out,
		// giving {}.
		param.setBody(gson.toJson(modelOutputMessageDelete));

	}

}
