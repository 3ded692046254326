/*
 * Builds the POST request for the home statistics endpoint: the constructor hands the fixed URL
 * and LOOP_FLAG to PostAction, then serializes the ModelOutStatisticsIndex with Gson into the
 * inherited param's body.
 */
package com.briverix.xiaozui.service.statistics;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * 获取首页统计信息
 * 
 */
public class ActionStatisticsIndex extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/statistic/index";
	private static final int LOOP_FLAG = 1;

	public ActionStatisticsIndex(int actionType, Handler handler,
			ModelOutStatisticsIndex modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}
}
