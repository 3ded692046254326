/*
 * Loads the topics of a target group. The constructor sends ModelOutTargetTopic (group_id, number,
 * total) as JSON. getRetTopicFromParam parses the reply into ModelInTargetTopic and returns its
 * topic_list. Gson matches the field name topic_list, not the getTopicList getter, so only the
 * field name has to follow the JSON key.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * <p>
 * ClassName:ActionTargetTopic
 * </p>
 * <p>
 * Description:目标话题
 * </p>
 * 
 * 
 */

public class ActionTargetTopic extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/topic";
	private static final int LOOP_FLAG = 1;

	public ActionTargetTopic(int actionType, Handler handler,
			ModelOutTargetTopic modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static ArrayList<Topic> getRetTopicFromParam(PostParam param)
			throws JSONException {
		Gson gson = new Gson();
		ModelInTargetTopic topic = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetTopic.class);
		return topic.getTopicList();
	}

}
