/*
 * Gson target for the login reply, holding the user id, nickname, avatar, and the last device
 * code, device name and login time, all as strings.
 */
package com.briverix.xiaozui.service.account;

public class ModelInAccountLogin {
	/**
	 * Every constant below is static, so Gson skips them all. Only the six instance fields are
	 * filled from the reply.
	 */
	public static final String UID_BRIVERIX_USER = "0";
	public static int NO_SETTING = 0;
	public static int MALE = 1;
	public static int FEMALE = 2;
	public static int NO_BINDING = 0;
	public static int BINDING = 1;
	public static int VALIDATE = 2;
	private String u_id;
	private String nickname;
	private String avatar;
	private String last_device_code;
	private String last_device_name;
	private String last_login_time;
	public String getU_id() {
		return u_id;
	}
	public String getNickname() {
		return nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getLast_device_code() {
		return last_device_code;
	}
	public String getLast_device_name() {
		return last_device_name;
	}
	public String getLast_login_time() {
		return last_login_time;
	} 
	
}
