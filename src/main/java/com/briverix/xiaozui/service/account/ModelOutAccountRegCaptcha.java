/*
 * Registration captcha request body with a single tel field, set once in the constructor.
 */
package com.briverix.xiaozui.service.account;

public class ModelOutAccountRegCaptcha {
	private String tel;
	public String getTel() {
		return tel;
	}
	public ModelOutAccountRegCaptcha(String tel) {
		this.tel = tel;
	}

}
