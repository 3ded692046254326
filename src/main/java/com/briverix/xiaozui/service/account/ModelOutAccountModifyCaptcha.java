/*
 * Request body holding just a phone number under tel. ModelOutAccountBindCaptcha also extends it.
 */
package com.briverix.xiaozui.service.account;

public class ModelOutAccountModifyCaptcha {
	private String tel;	
	public String getTel() {
		return tel;
	}

	public ModelOutAccountModifyCaptcha(String tel) {
		this.tel = tel;
	}

}
