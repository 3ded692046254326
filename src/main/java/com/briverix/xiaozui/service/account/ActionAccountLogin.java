/*
 * Sends the login POST with a ModelOutAccountLogin serialized as its JSON body, and decodes the
 * reply into ModelInAccountLogin.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountLogin extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/login";
    private static final int LOOP_FLAG = 1;

    public ActionAccountLogin(int type, Handler handler,
    		ModelOutAccountLogin modelout) {
        super(ActionAccountLogin.LOOP_FLAG, type, handler,
                ACTION_URL);
    	// The password in modelout was already turned into an MD5 hex string by its constructor.
    	// The JSON therefore carries account, the hashed password, device_name and device_code.
    	Gson gson = new Gson();
        param.setBody(gson.toJson(modelout));
    }
    /**
     * Fields missing from the reply stay null.
     */
    public static ModelInAccountLogin getRetLoginFromParam(PostParam param) throws JSONException {
        Gson gson = new Gson();
        ModelInAccountLogin retLogin = gson.fromJson(
               String.valueOf(param.getBody()), ModelInAccountLogin.class);
        return retLogin;
    }
}
