package com.briverix.xiaozui.service.push;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionPushUnread extends PostAction {
	private final static int LOOP_FLAG = 1;
	private final static String ACTION_URL = "https://api.service.example/push/unread";

	public ActionPushUnread(int actionId, Handler outHandler) {
		super(LOOP_FLAG, actionId, outHandler, ACTION_URL);
	}

	public static ModelInPushUnread getRetMessageUnreadFromParam(PostParam param)
			throws JSONException {
		Gson gson = new Gson();
		// Missing counts read as 0, and a null body yields a null model. Malformed JSON throws
		// Gson's unchecked JsonSyntaxException, not JSONException.
		ModelInPushUnread retPushUnread = gson.fromJson(
				String.valueOf(param.getBody()),
				ModelInPushUnread.class);
		return retPushUnread;
	}

}
