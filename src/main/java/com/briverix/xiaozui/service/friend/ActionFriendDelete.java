/*
 * Builds a single POST request to the friend-delete endpoint; its body is the Gson JSON form of
 * the given ModelOutFriendDelete, holding only friend_id.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * 文件名: ActionFriendDelete
 * 删除朋友
 */
public class ActionFriendDelete extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/delete";

	public ActionFriendDelete(int actionId, Handler handler,
			ModelOutFriendDelete data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

}
