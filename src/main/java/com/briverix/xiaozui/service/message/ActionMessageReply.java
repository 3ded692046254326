package com.briverix.xiaozui.service.message;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionMessageReply extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/message/reply";

	public ActionMessageReply(int actionId, Handler outHandler,
			ModelOutMessageReply modelOutputMessageReply) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
		Gson gson = new Gson();
		// The body is the model as Gson JSON, e.g. {"message_id":"42"}; a null id is omitted,
		// sending {}.
		param.setBody(gson.toJson(modelOutputMessageReply));

	}

}
