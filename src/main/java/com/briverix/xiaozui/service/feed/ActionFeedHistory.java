/*
 * Requests the feed history. The constructor turns the ModelOutFeedHistory into the request Body
 * with Gson, and the static reader turns a reply's Body back into ModelInFeedHistory. Gson ignores
 * reply keys that have no matching field and leaves fields at their defaults when keys are
 * missing.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionFeedHistory extends PostAction {
	
	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/history";

	public ActionFeedHistory(int actionId, Handler handler, ModelOutFeedHistory data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson =new Gson();
		param.setBody(gson.toJson(data));
	}
	
	public static ModelInFeedHistory getRetFeedHistoryFromParam(PostParam param) throws JSONException{
		//用Gson解析param中的Body数据
		Gson gson = new Gson();
		ModelInFeedHistory  retFeedHistory = gson.fromJson(String.valueOf(param.getBody()), ModelInFeedHistory.class);

		return retFeedHistory;
		
	}


}
