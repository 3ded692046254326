/*
 * Builds a profile-settings POST field by field, without Gson. Each non-null value of the given
 * ModelOutAccountSetting is put into the body under its key, and a non-null avatar is attached as
 * a file instead. Null fields are not sent at all, so one request can carry any subset of the
 * values. Once a reply has arrived, getRetAvatarFromParam reads the avatar key from its body.
 */
package com.briverix.xiaozui.service.account;

import android.os.Handler;

import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;

import org.json.JSONException;

public class ActionAccountSetting extends PostAction{
	private static final String ACTION_URL = "http://api.app.example/account/setting";
	private static final int LOOP_FLAG = 1;
	/**
	 * This key is static because the static getRetAvatarFromParam uses it. The other keys are
	 * instance fields, since only the constructor needs them.
	 */
	private static final String AVATAR = "avatar";	
	private final String USER_NAME = "username";
	private final String NICK_NAME = "nickname";
	private final String EMAIL = "email";
	private final String TEL = "tel";
	private final String GENDER = "gender";	
	private final String BIRTHDAY = "birthday";

    /**
     * The argument shadows the inherited param, which is why every write goes through this.param.
     * Any JSONException thrown by putStringToBody passes straight to the caller.
     */
    public ActionAccountSetting(int type, Handler handler, ModelOutAccountSetting param) throws JSONException {
        super(ActionAccountSetting.LOOP_FLAG, type, handler,
              ACTION_URL);
        if ( null != param.getUsername() ) {
        	this.param.putStringToBody(USER_NAME, param.getUsername());
        }
        if ( null != param.getNickname() ) {
        	this.param.putStringToBody(NICK_NAME, param.getNickname());
        }
        if ( null != param.getEmail() ) {
        	this.param.putStringToBody(EMAIL, param.getEmail());
        }
        if ( null != param.getTel() ) {
        	this.param.putStringToBody(TEL, param.getTel());
        }
        if ( null != param.getAvatar() ) {
        	// The avatar is the only value sent as a file, and it goes under the same key that the
        	// reply is later read with.
        	this.param.addFile(param.getAvatar(), AVATAR, 1);
        }
        if ( null != param.getGender() ) {
        	this.param.putStringToBody(GENDER, param.getGender());
        }
        if ( null != param.getBirthday() ) {
        	this.param.putStringToBody(BIRTHDAY, param.getBirthday());
        }
    }
    public static String getRetAvatarFromParam(PostParam param) throws JSONException {
        return param.getStringFromBody(AVATAR);
    }
}
