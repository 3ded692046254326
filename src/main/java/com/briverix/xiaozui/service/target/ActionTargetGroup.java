/*
 * Fetches the target groups. Unlike most actions here, the constructor takes no model and sets no
 * body; it passes only the URL and LOOP_FLAG to PostAction. getRetGroupFromParam parses a reply
 * into ModelInTargetGroup and returns its target_group_list, which is null when the JSON lacks
 * that key.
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
 * ClassName:ActionTargetGroup
 * </p>
 * <p>
 * Description:目标分组
 * </p>
 * 
 */
public class ActionTargetGroup extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/group";
	private static final int LOOP_FLAG = 1;

	public ActionTargetGroup(int actionType, Handler handler) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

	}

	public static ArrayList<TargetGroup> getRetGroupFromParam(PostParam param)
			throws JSONException {
		Gson gson = new Gson();
		ModelInTargetGroup group = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetGroup.class);
		return group.getTarget_group_list();
	}

}
