/*
 * Posts a phone number, wrapped in ModelOutFriendSearch, to the friend-search endpoint. A reply is
 * parsed into one ModelInFriendSearch holding the found user's id, nickname, avatar and is_friend
 * value. The parser is static and uses no instance state, so it can run on any PostParam.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

/**
 * 文件名: ActionFriendSearch
 * 搜索朋友
 */
public class ActionFriendSearch extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/search";

	public ActionFriendSearch(int actionId, Handler handler,
			ModelOutFriendSearch data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}

	public static ModelInFriendSearch getRetFriendSearchFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInFriendSearch retFriendSearch = gson.fromJson(
				String.valueOf(param.getBody()), ModelInFriendSearch.class);
		return retFriendSearch;
	}
}
