/*
 * Deletes one topic by id. The constructor sends ModelOutTargetDeleteTopic as the JSON body.
 * getRetDeleteTopicFromParam parses the reply into ModelInTargetDeleteTopic, whose topic field
 * comes from ModelInTargetAddTopic, so the reply shape matches the add-topic reply and only the
 * topic is handed back.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

/**
 * <p>
 * ClassName:ActionTargetDeleteTopic
 * </p>
 * <p>
 * Description:删除话题
 * </p>
 *
 */
public class ActionTargetDeleteTopic extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/deleteTopic";
	private static final int LOOP_FLAG = 1;

	public ActionTargetDeleteTopic(int actionType, Handler handler,
			ModelOutTargetDeleteTopic modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static Topic getRetDeleteTopicFromParam(PostParam param)
			throws JSONException {
		Gson gson = new Gson();
		ModelInTargetDeleteTopic delete = gson.fromJson(
				String.valueOf(param.getBody()),
				ModelInTargetDeleteTopic.class);
		return delete.getTopic();
	}
}
