/*
 * Publishes a target. The constructor sends ModelOutTargetPublish as JSON, carrying target_id and
 * is_remind plus any amount or remind_time set through ModelOutTargetSetting.
 * getRetPublishFromParam returns the parsed ModelInTargetPublish with its check_list of Check
 * records.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

/**
 * 发布目标
 * 
 */
public class ActionTargetPublish extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/publish";
	private static final int LOOP_FLAG = 1;

	public ActionTargetPublish(int actionType, Handler handler,
			ModelOutTargetPublish modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static ModelInTargetPublish getRetPublishFromParam(PostParam param) {
		Gson gson = new Gson();
		ModelInTargetPublish publish = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetPublish.class);
		return publish;
	}
}
