/*
 * Posts to the friend-list endpoint without this class setting any body, and parses the reply into
 * a list of Friend objects. Gson reads that list from the JSON key Array, the field name in
 * ModelInFriendLists. If the key is absent, the returned list is null.
 */
package com.briverix.xiaozui.service.friend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

public class ActionFriendLists extends PostAction {
	private static final int LOOP_FLAG = 1; // 单次请求
	private static final String ACTION_URL = "http://api.app.example/friend/lists";

	public ActionFriendLists(int actionId, Handler handler) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
	}

	public static ArrayList<Friend> getRetFriendListsFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInFriendLists retFriendLists = gson.fromJson(
				String.valueOf(param.getBody()), ModelInFriendLists.class);

		return retFriendLists.getFriend_list();
	}
}
