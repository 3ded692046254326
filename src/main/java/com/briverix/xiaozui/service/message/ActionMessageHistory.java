package com.briverix.xiaozui.service.message;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

public class ActionMessageHistory extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/message/history";

	public ActionMessageHistory(int actionId, Handler outHandler,
			ModelOutMessageHistory modelOutMessageHistory) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
		Gson gson = new Gson();
		// The body is the model as Gson JSON; unset fields are left out, so an empty model sends
		// {}.
		param.setBody(gson.toJson(modelOutMessageHistory));

	}

	public static ArrayList<MessageModel> getRetMessageHistoryFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		// A null body becomes the text "null", which Gson reads as a null model, so the body must
		// be a JSON object.
		ModelInMessageHistory retMessageHistory = gson.fromJson(
				String.valueOf(param.getBody()), ModelInMessageHistory.class);
		// Null when the response has no "Array" key.
		return retMessageHistory.getMessageHistory();
	}

}
