/*
 * Saves target settings by sending a ModelOutTargetSetting as the JSON body. Gson omits a null
 * amount or remind_time, but it always writes is_remind, as 0 when unset. No reply parser is
 * defined.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * <p>
 * ClassName:ActionTargetSetting
 * </p>
 * <p>
 * Description:目标设置
 * </p>
 * 
 */
public class ActionTargetSetting extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/setting";
	private static final int LOOP_FLAG = 1;

	public ActionTargetSetting(int actionType, Handler handler,
			ModelOutTargetSetting modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

}
