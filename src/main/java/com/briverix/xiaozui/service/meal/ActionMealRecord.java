/*
 * Uploads a meal record. The constructor sends the ModelOutMealRecord as a JSON body and attaches
 * its picture as a file under the name "picture". The static helper parses the reply into a
 * ModelInMealRecord.
 */
package com.briverix.xiaozui.service.meal;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

public class ActionMealRecord extends PostAction {

	private static final String ACTION_URL = "https://api.app.example/meal/record";
	private static final String PICTURE = "picture";
	private final static int LOOP_FLAG = 1;

	public ActionMealRecord(int actionId, Handler handler, ModelOutMealRecord data) {
		super(LOOP_FLAG, actionId, handler, ACTION_URL);
		Gson gson = new Gson();
		this.param.setBody(gson.toJson(data));
		// The picture path goes out twice: once inside the JSON under the key myPicture, and once
		// as the attached file.
		this.param.addFile(data.getPicture(), PICTURE, 1);
	}

	public static ModelInMealRecord getRetRecordFromParam(PostParam waitResult) {
		Gson gson = new Gson();
		ModelInMealRecord retData = gson.fromJson(String.valueOf(waitResult.getBody()),
				ModelInMealRecord.class);
		return retData;
	}

}
