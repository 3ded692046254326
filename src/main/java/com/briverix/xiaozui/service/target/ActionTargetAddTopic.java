/*
 * Sends a new topic to the addTopic endpoint and reads back the topic the reply carries. The
 * constructor turns the ModelOutTargetAddTopic into JSON as the request body. Once a reply sits in
 * a PostParam, getRetAddTopicFromParam parses its body into ModelInTargetAddTopic and unwraps the
 * topic field.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

/**
 * 发表话题
 * 
 */
public class ActionTargetAddTopic extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/addTopic";
	private static final int LOOP_FLAG = 1;

	public ActionTargetAddTopic(int actionType, Handler handler,
			ModelOutTargetAddTopic modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	/**
	 * The body goes through String.valueOf before parsing, and malformed JSON surfaces as Gson's
	 * unchecked JsonSyntaxException.
	 */
	public static Topic getRetAddTopicFromParam(PostParam param)
			throws JSONException {
		Gson gson = new Gson();
		ModelInTargetAddTopic model = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetAddTopic.class);
		return model.getTopic();
	}
}
