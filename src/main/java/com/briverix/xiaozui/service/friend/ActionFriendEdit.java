/*
 * Builds a single POST request to the friend-edit endpoint from a ModelOutFriendEdit as JSON; with
 * Gson's default settings, a relationship or color_id left null is omitted.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * 文件名: ActionFriendEdit
 * 更新好友信息
 */
public class ActionFriendEdit extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/edit";

	public ActionFriendEdit(int actionId, Handler handler,
			ModelOutFriendEdit data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

}
