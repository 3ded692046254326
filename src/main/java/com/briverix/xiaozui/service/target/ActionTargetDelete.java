/*
 * Deletes a target: the constructor puts the ModelOutTargetDelete, which holds only target_id,
 * into the request body as JSON. getRetDeleteFromParam parses a reply body into
 * ModelInTargetDelete and returns the whole model. That model inherits its check_list field from
 * ModelInTargetPublish, and fields absent from the JSON stay null.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

/**
 * <p>
 * ClassName:ActionTargetDelete
 * </p>
 * <p>
 * Description:删除目标
 * </p>
 * 
 */
public class ActionTargetDelete extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/delete";
	private static final int LOOP_FLAG = 1;

	public ActionTargetDelete(int actionType, Handler handler,
			ModelOutTargetDelete modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	public static ModelInTargetDelete getRetDeleteFromParam(PostParam param) {
		Gson gson = new Gson();
		ModelInTargetDelete delete = gson.fromJson(
				String.valueOf(param.getBody()), ModelInTargetDelete.class);
		return delete;
	}
}
