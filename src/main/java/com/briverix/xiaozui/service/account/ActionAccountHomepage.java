/*
 * Prepares the homepage POST request, either with no body or with a JSON body holding
 * last_feed_time, and decodes the reply into a ModelInAccountHomepage.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionAccountHomepage  extends PostAction{
	private static final String ACTION_URL = "http://api.app.example/account/homepage";
	private static final int LOOP_FLAG = 1;

    public ActionAccountHomepage(int type, Handler handler) {
        super(ActionAccountHomepage.LOOP_FLAG, type, handler,
              ACTION_URL);
    }
    /**
     * The argument is named param like the inherited request field, so the body must be written
     * through this.param. Without this., param would mean the ModelOutAccountHomepage argument,
     * which has no setBody.
     */
    public ActionAccountHomepage(int type, Handler handler,ModelOutAccountHomepage param) {
        super(ActionAccountHomepage.LOOP_FLAG, type, handler,
              ACTION_URL);
        Gson gson = new Gson();
        this.param.setBody(gson.toJson(param));
    }
    /**
     * Static, so it can decode any PostParam that carries this endpoint's reply. The keys
     * statistics and feed_list are matched to fields by name.
     */
    public static ModelInAccountHomepage getRetHomepageFromParam(PostParam param) {
        Gson gson = new Gson();
        ModelInAccountHomepage  retData = gson.fromJson(String.valueOf(param.getBody()), ModelInAccountHomepage.class);
        return retData;
    }
}
