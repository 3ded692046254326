/*
 * Reports a topic: the constructor serializes ModelOutTargetReportTopic, which holds just
 * topic_id, into the body for the reportTopic URL. No reply parser is defined here, so this class
 * hands callers nothing typed back.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * <p>
 * ClassName:ActionTargetReportTopic
 * </p>
 * <p>
 * Description:举报话题
 * </p>
 * 
 */
public class ActionTargetReportTopic extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/reportTopic";
	private static final int LOOP_FLAG = 1;

	public ActionTargetReportTopic(int actionType, Handler handler,
			ModelOutTargetReportTopic modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

}
