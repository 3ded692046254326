/*
 * Sends a logout POST with no body set here and provides no decoder for the reply.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.briverix.xiaozui.service.common.PostAction;

public class ActionAccountLogout extends PostAction{
	private static final String ACTION_URL = "http://api.app.example/account/logout";
	private static final int LOOP_FLAG = 1;

    public ActionAccountLogout(int type, Handler handler) {
        super(ActionAccountLogout.LOOP_FLAG, type, handler,
                ACTION_URL);
    }
}
