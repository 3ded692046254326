/*
 * Sends the registerUp POST. The JSON body is a ModelOutAccountRegisterUp and the reply is decoded
 * into ModelInAccountRegisterUp.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountRegisterUp extends PostAction{

    private static final String ACTION_URL = "http://api.app.example/account/registerUp";
    private static final int LOOP_FLAG = 1;

    public ActionAccountRegisterUp(int type, Handler handler,
                                   ModelOutAccountRegisterUp modelout) {
        super(ActionAccountRegisterUp.LOOP_FLAG, type, handler,
                ACTION_URL);
        // ModelOutAccountRegisterUp extends ModelOutAccountLogin, so the body holds account, the
        // MD5-hex password, device_name and device_code. It has no type field, unlike
        // ModelOutAccountRegister.
        Gson gson = new Gson();
        param.setBody(gson.toJson(modelout));
    }
    /**
     * ModelInAccountRegisterUp adds nothing to ModelInAccountLoginUp, so this decodes the same
     * keys that the loginUp reply uses.
     */
    public static ModelInAccountRegisterUp getRetRegisterFromParam(PostParam param) throws JSONException {
        Gson gson = new Gson();
        ModelInAccountRegisterUp retRegister = gson.fromJson(
                String.valueOf(param.getBody()), ModelInAccountRegisterUp.class);
        return retRegister;
    }
}
