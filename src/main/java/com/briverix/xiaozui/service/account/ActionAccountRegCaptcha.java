/*
 * Builds the registration-captcha POST whose JSON body is a ModelOutAccountRegCaptcha, which holds
 * only the tel field. Nothing is decoded from the reply here.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionAccountRegCaptcha extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/regCaptcha";
    private static final int LOOP_FLAG = 1;

    public ActionAccountRegCaptcha(int type, Handler handler,
            ModelOutAccountRegCaptcha modelout) {
        super(ActionAccountRegCaptcha.LOOP_FLAG, type, handler,
                ACTION_URL);
        Gson gson = new Gson();
        param.setBody(gson.toJson(modelout));
    }
}
