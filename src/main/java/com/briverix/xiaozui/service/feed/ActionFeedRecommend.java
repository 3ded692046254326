/*
 * Requests recommendations with only the default head and an empty body. The static reader returns
 * the reply Body's "detail" entry as a string and throws JSONException when that key is absent.
 */
package com.briverix.xiaozui.service.feed;

import android.os.Handler;

import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionFeedRecommend extends PostAction {

	private static final int LOOP_FLAG = 1;
	private static final String ACTION_URL = BASE_URL + "/feed/recommend";
	private static final String DETAIL = "detail"; 
	
	public ActionFeedRecommend(int actionId, Handler handler){
		
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		
	}
	
	public static String getRetDetailFromParam(PostParam param) throws JSONException{
	
		return param.getStringFromBody(DETAIL);
		
	}
	

}
