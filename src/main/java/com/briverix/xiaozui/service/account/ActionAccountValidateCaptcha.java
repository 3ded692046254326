/*
 * Builds the validate-captcha POST by serializing a ModelOutAccountValidateCaptcha into the JSON
 * body. No reply decoder is defined here.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

public class ActionAccountValidateCaptcha  extends PostAction{
	private static final String ACTION_URL = "http://api.app.example/account/validateCaptcha";
	private static final int LOOP_FLAG = 1;

    public ActionAccountValidateCaptcha(int type, Handler handler,
    		ModelOutAccountValidateCaptcha modelout) {
        super(ActionAccountValidateCaptcha.LOOP_FLAG, type, handler,
                ACTION_URL);
    	Gson gson = new Gson();
        param.setBody(gson.toJson(modelout));
    }
}
