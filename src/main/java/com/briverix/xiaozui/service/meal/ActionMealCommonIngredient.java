/*
 * Requests the list of common ingredients. The static helper parses the body into the
 * ModelInMealCommonIngredient wrapper with Gson and returns only its common_ingredient list.
 */
package com.briverix.xiaozui.service.meal;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import java.util.ArrayList;

import org.json.JSONException;

public class ActionMealCommonIngredient extends PostAction {

	private static final String ACTION_URL = "https://api.app.example/meal/commonIngredient";
	private final static int LOOP_FLAG = 1;

	public ActionMealCommonIngredient(int actionId, Handler handler) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
	}

	/**
	 * The reply must have a common_ingredient array at its top level. If the key is missing, the
	 * returned list is null.
	 */
	public static ArrayList<CommonIngredient> getRetCommonIngredientFromParam(
			PostParam waitResult) throws JSONException {
		Gson gson = new Gson();
		ModelInMealCommonIngredient retCommonIngredient = gson.fromJson(
				String.valueOf(waitResult.getBody()),
				ModelInMealCommonIngredient.class);
		return retCommonIngredient.getCommon_ingredient();
	}

}
