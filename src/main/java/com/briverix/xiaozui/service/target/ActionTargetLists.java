/*
 * Fetches the target list. The constructor takes no model and sets no body; it only passes the URL
 * and LOOP_FLAG to PostAction. getRetTargetListsFromParam parses a reply into ModelInTargetLists
 * and returns target_list, which is null when the JSON lacks that key.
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
 * ClassName:ActionTargetLists
 * </p>
 * <p>
 * Description:目标列表
 * </p>
 * 
 */

public class ActionTargetLists extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/lists";
	private static final int LOOP_FLAG = 1;

	public ActionTargetLists(int actionType, Handler handler) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);
	}

	public static ArrayList<TargetTarget> getRetTargetListsFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInTargetLists list = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetLists.class);
		return list.getTarget_list();
	}
}
