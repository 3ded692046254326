/*
 * POSTs to the account homepage endpoint. Unless param is replaced, the request carries only the
 * default head and an empty body. A static helper maps a reply's Body onto ModelInAccountHomepage
 * by field name using Gson.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.account.ModelInAccountHomepage;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionAccountHomepage extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/account/homepage";
	
	public ActionAccountHomepage(int actionId, Handler handler) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
	}
	
	public static ModelInAccountHomepage getRetHomepageFromParam(PostParam param){
		
		Gson gson = new Gson();
		ModelInAccountHomepage retData = gson.fromJson(String.valueOf(param.getBody()), ModelInAccountHomepage.class);
		return retData;
	
	}

}
