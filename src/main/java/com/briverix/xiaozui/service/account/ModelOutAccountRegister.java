/*
 * Registration request body. Account, type, device name and device code are kept as given, and the
 * password is stored only as its MD5 hex digest.
 */
package com.briverix.xiaozui.service.account;

import com.briverix.util.security.Md5Util;

public class ModelOutAccountRegister {
	/**
	 * Static, so Gson leaves these out of the JSON; only the instance field type is sent.
	 */
	public static final int TEL = 1;
	public static final int EMAIL = 2;
	private String account;
	private String password;
	private int type;
	private String device_name;
	private String device_code;
	public ModelOutAccountRegister(String account,String password,int type,String device_name,String device_code) {
		this.account = account;
		// A null password throws NullPointerException here, so the object is never built.
		this.password = Md5Util.toHexString(Md5Util.toMd5(password.getBytes()),"");
		this.type = type;
		this.device_code = device_code;
		this.device_name = device_name;
	}
	public String getAccount() {
		return account;
	}
	public String getPassword() {
		return password;
	}
	public int getType() {
		return type;
	}
	public String getDevice_name() {
		return device_name;
	}
	public String getDevice_code() {
		return device_code;
	} 	
}
