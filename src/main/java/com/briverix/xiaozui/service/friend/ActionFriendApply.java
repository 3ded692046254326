/*
 * Builds a single POST request to the friend-apply endpoint; its body is the Gson JSON form of the
 * given ModelOutFriendApply, that is, its friend_id and message.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * 文件名: ActionFriendApply
 * 添加朋友
 */
public class ActionFriendApply extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/apply";

	public ActionFriendApply(int actionId, Handler handler,
			ModelOutFriendApply data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

}
