/*
 * Requests the account profile without setting a body, and decodes the reply into
 * ModelInAccountProfile.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountProfile extends PostAction{
    private static final String ACTION_URL = "http://api.app.example/account/profile";
    private static final int LOOP_FLAG = 1;

    public ActionAccountProfile(int type, Handler handler) {
        super(ActionAccountProfile.LOOP_FLAG, type, handler,
                ACTION_URL);
    }
    /**
     * Gson fills the profile's private fields by key name. When their keys are missing, int fields
     * such as gender and tel_status read as 0 and string fields as null.
     */
    public static ModelInAccountProfile getRetProfileFromParam(PostParam param) throws JSONException {
        Gson gson = new Gson();
        ModelInAccountProfile retProfile = gson.fromJson(
                String.valueOf(param.getBody()), ModelInAccountProfile.class);
        return retProfile;
    }
}
