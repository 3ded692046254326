package com.briverix.xiaozui.service.message;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionMessageRead extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/message/read";

	public ActionMessageRead(int actionId, Handler outHandler,
			ModelOutMessageRead modelOutputMessageRead) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
		Gson gson = new Gson();
		// The JSON keys are the model's field names, e.g. {"message_id":"42"}; a null id sends {}.
		param.setBody(gson.toJson(modelOutputMessageRead));
	}

}
