/*
 * Requests the account growth data and turns a response body into its list of Growth entries.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

public class ActionAccountGrowth extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/growth";
    private static final int LOOP_FLAG = 1;

    public ActionAccountGrowth(int type, Handler handler) {
        super(ActionAccountGrowth.LOOP_FLAG, type, handler,
                ACTION_URL);
    }
    /**
     * Gson maps the body onto ModelInAccountGrowth by field name. The returned list is whatever
     * the event_list key held, and it stays null if that key is absent from the body.
     */
    public static ArrayList<Growth> getRetGrowthFromParam(PostParam param) {
        Gson gson = new Gson();
        ModelInAccountGrowth retData = gson.fromJson(
               String.valueOf(param.getBody()), ModelInAccountGrowth.class);
        return retData.getEvent_list();
    }
}
