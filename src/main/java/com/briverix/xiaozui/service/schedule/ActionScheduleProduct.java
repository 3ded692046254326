/*
 * Looks up a schedule product by code: the constructor serializes a ModelOutScheduleProduct such
 * as {"code":"abc"} into the body, and the parser returns the whole ModelInScheduleProduct.
 */
package com.briverix.xiaozui.service.schedule;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionScheduleProduct extends PostAction {

	private static final String ACTION_URL = "http://api.service.example/schedule/product";

	private static final int LOOP_FLAG = 1;

	
	public ActionScheduleProduct(int cmd, Handler handler, ModelOutScheduleProduct data) {
		super(LOOP_FLAG, cmd, handler, ACTION_URL);
		Gson gson = new Gson();
		param.setBody(gson.toJson(data));
	}
	
	/**
	 * Gson fills name, introduction, tip and schedule_template from the response body by key name.
	 */
	public static ModelInScheduleProduct getRetScheduleProductFromParam(PostParam param) throws JSONException 
    {
		Gson gson = new Gson();
		ModelInScheduleProduct retScheduleProduct = gson.fromJson(String.valueOf(param.getBody()), ModelInScheduleProduct.class);
		return retScheduleProduct;
    }
}
