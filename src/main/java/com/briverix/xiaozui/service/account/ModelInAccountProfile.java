/*
 * Gson target for the profile reply. It holds identity, level and appearance data, the int scores
 * iq, eq and aq, and personal fields such as username, gender, birthday, email, and tel with
 * tel_status.
 */
package com.briverix.xiaozui.service.account;

public class ModelInAccountProfile {
	/**
	 * Gson skips static fields, so the reply never sets these ints.
	 */
	public static int NO_SETTING = 0;
	public static int MALE = 1;
	public static int FEMALE = 2;
	public static int NO_BINDING = 0;
	public static int BINDING = 1;
	public static int VALIDATE = 2;
	private String u_id;
	private String level_id;
	private String appearance_name;
	/**
	 * Gson fills this only from a reply key spelled exactly appeatance_image, and
	 * getAppeatance_image keeps that spelling.
	 */
	private String appeatance_image;
	private int iq;
	private int eq;
	private int aq;

	private String username;
	private String nickname;
	private String avatar;
	/**
	 * Any int left out of the reply reads as 0.
	 */
	private int gender;
	private String birthday;
	private String email;
	private int tel_status;
	private String tel;
	public String getU_id() {
		return u_id;
	}
	public String getLevel_id() {
		return level_id;
	}
	public String getAppearance_name() {
		return appearance_name;
	}
	public String getAppeatance_image() {
		return appeatance_image;
	}
	public int getAq() {
		return aq;
	}
	public int getEq() {
		return eq;
	}
	public int getIq() {
		return iq;
	}
	public String getUsername() {
		return username;
	}
	public String getNickname() {
		return nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getGender() {
		return gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getEmail() {
		return email;
	}
	public int getTel_status() {
		return tel_status;
	}
	public String getTel() {
		return tel;
	}
	
}
