package com.briverix.xiaozui.service.account;

/**
 * Body of account/validateCaptcha: the code the user typed and what it was asked for.
 */
public class ModelOutAccountValidateCaptcha {
	public static final int TYPE_REGISTER = 0;
	public static final int TYPE_FORGET = 1;
	public static final int TYPE_BINDING = 2;
	private String code;
	private int type;
	public ModelOutAccountValidateCaptcha(String code, int type) {
		this.code = code;
		this.type = type;
	}
}
