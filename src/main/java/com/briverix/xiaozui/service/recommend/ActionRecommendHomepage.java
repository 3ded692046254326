/*
 * Posts to the recommendation index endpoint and parses the reply into a ModelInRecommendHomepage.
 * The constructor sets no request body of its own.
 */
package com.briverix.xiaozui.service.recommend;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionRecommendHomepage  extends PostAction{
	
	private static final String ACTION_URL   = "http://api.service.example/recommend/index";

    private static final int LOOP_FLAG = 1;

    
    public ActionRecommendHomepage(int cmd, Handler handler) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
	}
    
    
	/**
	 * Converts the param body to a string and lets Gson fill ModelInRecommendHomepage by field
	 * name, so the JSON key recommend_list becomes the returned list.
	 */
	public static ModelInRecommendHomepage getRetHomepageFromParam(PostParam param) throws JSONException 
    {
        
		Gson gson = new Gson();
        ModelInRecommendHomepage retHomepage = gson.fromJson(String.valueOf(param.getBody()), ModelInRecommendHomepage.class);

        return retHomepage;
        
    }
	
}
