/*
 * Password-change request body. The plain password is replaced at construction by its MD5 hex
 * digest, so neither getPassword nor the JSON holds the plain text.
 */
package com.briverix.xiaozui.service.account;

import com.briverix.util.security.Md5Util;

public class ModelOutAccountModify {
	private String password;
	public ModelOutAccountModify(String password) {
		this.password = Md5Util.toHexString(Md5Util.toMd5(password.getBytes()),"");
	}
	public String getPassword() {
		return password;
	} 
	
}
