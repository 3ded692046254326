/*
 * Loads one topic with its comments. The constructor sends ModelOutTargetTopicDetail, carrying
 * topic_id plus the number and total counts, as the JSON body. getRetTopicDetailFromParam returns
 * the whole ModelInTargetTopicDetail rather than one field, so callers read both topic and
 * comment_list, each null if the reply omits it.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

/**
 * <p>
 * ClassName:ActionTargetTopicDetail
 * </p>
 * <p>
 * Description:目标话题明细
 * </p>
 * 
 */
public class ActionTargetTopicDetail extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/topicDetail";
	private static final int LOOP_FLAG = 1;

	public ActionTargetTopicDetail(int actionType, Handler handler,
			ModelOutTargetTopicDetail modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static ModelInTargetTopicDetail getRetTopicDetailFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInTargetTopicDetail topicDetail = gson.fromJson(
				String.valueOf(param.getBody()),
				ModelInTargetTopicDetail.class);
		return topicDetail;
	}

}
