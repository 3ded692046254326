/*
 * Requests the master list for a target. The constructor serializes ModelOutTargetMaster, with its
 * target_id, number and total, into the request body. getRetMasterListFromParam parses the reply
 * into ModelInTargetMaster and hands back only master_list, a list of MasterInfo entries.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 目标砖家
 * 
 */
public class ActionTargetMaster extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/master";
	private static final int LOOP_FLAG = 1;

	public ActionTargetMaster(int actionType, Handler handler,
			ModelOutTargetMaster modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static ArrayList<MasterInfo> getRetMasterListFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInTargetMaster master = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetMaster.class);
		return master.getMaster_list();
	}
}
