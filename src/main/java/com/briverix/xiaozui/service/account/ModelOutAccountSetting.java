/*
 * Mutable request holder for account settings. Every field starts null and a caller sets only the
 * ones it changes, so unchanged values are never sent.
 */
package com.briverix.xiaozui.service.account;

/**
 * Fields of account/setting. ActionAccountSetting sends only the non-null ones; avatar is the
 * local path of the picture to upload.
 */
public class ModelOutAccountSetting {
	private String username;
	private String nickname;
	private String email;
	private String tel;
	private String avatar;
	private String gender;
	private String birthday;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * tel has a getter but no setter, so code holding an instance cannot fill it through this
	 * class and it stays at its default null.
	 */
	public String getTel() {
		return tel;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
