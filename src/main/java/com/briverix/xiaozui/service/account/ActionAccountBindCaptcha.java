/*
 * Builds the bind-captcha POST request. The constructor serializes the given
 * ModelOutAccountBindCaptcha to JSON and stores it as the request body, so the body carries both
 * tel and new_bind.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionAccountBindCaptcha extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/bindCaptcha";
    private static final int LOOP_FLAG = 1;

    public ActionAccountBindCaptcha(int type, Handler handler,
			ModelOutAccountBindCaptcha modelout) {
        super(ActionAccountBindCaptcha.LOOP_FLAG, type, handler,
                ACTION_URL);
        Gson gson = new Gson();
        // param is inherited and ready once super() returns, so the body can be filled here.
        param.setBody(gson.toJson(modelout));
    }

}
