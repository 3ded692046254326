/*
 * Sends the registration POST with a serialized ModelOutAccountRegister as its body, then pulls
 * the new user id out of the reply.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountRegister extends PostAction {
	private static final String ACTION_URL = "http://api.app.example/account/register";
        private static final int LOOP_FLAG = 1;
        /**
         * This is the key read from the reply body. The result is taken as one string through
         * PostParam rather than by mapping the whole body with Gson.
         */
        private static final String UID = "u_id";

	public ActionAccountRegister(int type, Handler handler, ModelOutAccountRegister modelout) {
		super(ActionAccountRegister.LOOP_FLAG,type,handler,ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(modelout));
	}

	public static String getRetUidFromParam(PostParam param) throws JSONException {
		return param.getStringFromBody(UID);
	}
}
