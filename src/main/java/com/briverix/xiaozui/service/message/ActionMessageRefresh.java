package com.briverix.xiaozui.service.message;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

public class ActionMessageRefresh extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/message/refresh";

	/**
	 * Takes no request model, and no body is set here.
	 */
	public ActionMessageRefresh(int actionId, Handler outHandler) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
	}

	public static ArrayList<MessageModel> getRetMessageRefreshFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		// Reads the "message_list" key; the list is null if it is absent. Malformed JSON throws
		// Gson's unchecked JsonSyntaxException.
		ModelInMessageRefresh retMessageRefresh = gson.fromJson(
				String.valueOf(param.getBody()), ModelInMessageRefresh.class);
		return retMessageRefresh.getMessage_list();
	}

}
