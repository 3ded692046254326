/*
 * Extends the login reply with the user's profile: code, username, birthday, gender, phone, email,
 * level id, aq and eq, all kept as strings. Callers read the login data through the superclass
 * getters and the profile through these.
 */
package com.briverix.xiaozui.service.account;

/**
 * Reply of account/loginUp (and account/registerUp): the login fields of ModelInAccountLogin
 * and the user's profile.
 */
public class ModelInAccountLoginUp extends ModelInAccountLogin {
	private String code;
	private String username;
	private String birthday;
	private String gender;
	private String tel;
	private String email;
	private String level_id;
	private String aq;
	private String eq;
	public String getCode() {
		return code;
	}
	public String getUsername() {
		return username;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getGender() {
		return gender;
	}
	public String getTel() {
		return tel;
	}
	public String getEmail() {
		return email;
	}
	public String getLevel_id() {
		return level_id;
	}
	public String getAq() {
		return aq;
	}
	public String getEq() {
		return eq;
	}
}
