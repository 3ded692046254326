/*
 * Posts a comment on a topic and parses the reply. The constructor serializes
 * ModelOutTargetCommentTopic with Gson into the request body. Gson leaves out a null comment_id,
 * so the two-argument model comments on the topic itself, while the three-argument one also names
 * a comment. getRetCommentTopicFromParam returns the whole ModelInTargetCommentTopic, so callers
 * get both the topic and the comment.
 */
package com.briverix.xiaozui.service.target;

import android.os.Handler;

import com.google.gson.Gson;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

/**
 * <p>
 * ClassName:ActionTargetCommentTopic
 * </p>
 * <p>
 * Description: 话题评论
 * </p>
 * 
 */
public class ActionTargetCommentTopic extends PostAction {
	private static final String ACTION_URL = "https://api.service.example/target/commentTopic";
	private static final int LOOP_FLAG = 1;

	public ActionTargetCommentTopic(int actionType, Handler handler,
			ModelOutTargetCommentTopic modelOutData) {
		super(LOOP_FLAG, actionType, handler, ACTION_URL);

		Gson gson = new Gson();
		param.setBody(gson.toJson(modelOutData));
	}

	/**
	 * <p>
	 * Title:getRetCommentTopicFromParam
	 * </p>
	 * <p>
	 * Description:获取话题评论返回数据
	 * </p>
	 * 
	 * @param param
	 * @return
	 * @throws JSONException
	 */
	public static ModelInTargetCommentTopic getRetCommentTopicFromParam(
			PostParam param) throws JSONException {
		Gson gson = new Gson();
		ModelInTargetCommentTopic commentTopic = gson.fromJson(
				String.valueOf(param.getBody()),
				ModelInTargetCommentTopic.class);
		return commentTopic;
	}

}
