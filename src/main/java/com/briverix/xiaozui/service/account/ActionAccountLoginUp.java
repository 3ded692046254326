/*
 * Works like the login action but targets the loginUp endpoint. The JSON body comes from a
 * ModelOutAccountLoginUp, and the reply is decoded into ModelInAccountLoginUp.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountLoginUp extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/loginUp";
    private static final int LOOP_FLAG = 1;

    public ActionAccountLoginUp(int type, Handler handler,
                                ModelOutAccountLoginUp modelout) {
        super(ActionAccountLoginUp.LOOP_FLAG, type, handler,
                ACTION_URL);
        // ModelOutAccountLoginUp declares no fields of its own, so Gson writes exactly the four
        // inherited fields of ModelOutAccountLogin, with the password already hashed.
        Gson gson = new Gson();
        param.setBody(gson.toJson(modelout));
    }
    public static ModelInAccountLoginUp getRetLoginFromParam(PostParam param) throws JSONException {
        Gson gson = new Gson();
        ModelInAccountLoginUp retLogin = gson.fromJson(
                String.valueOf(param.getBody()), ModelInAccountLoginUp.class);
        return retLogin;
    }
}
