/*
 * Sends a POST for account info without setting a body here. The reply JSON is decoded into
 * ModelInAccountInfo, whose user_level, statistic and check_list keys Gson matches by field name.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionAccountInfo extends PostAction {
    private static final String ACTION_URL = "http://api.app.example/account/info";
    private static final int LOOP_FLAG = 1;

    public ActionAccountInfo(int type, Handler handler) {
        super(ActionAccountInfo.LOOP_FLAG, type, handler,
                ACTION_URL);
    }
    /**
     * Keys missing from the reply leave the matching fields null.
     */
    public static ModelInAccountInfo getRetInfoFromParam(PostParam param) {
        Gson gson = new Gson();
        ModelInAccountInfo retData = gson.fromJson(
               String.valueOf(param.getBody()), ModelInAccountInfo.class);
        return retData;
    }
}
