package com.briverix.xiaozui.service.account;

/**
 * Request body for the bind captcha: the inherited tel plus new_bind. Gson writes new_bind as 0
 * when the one-argument constructor is used.
 */
public class ModelOutAccountBindCaptcha extends ModelOutAccountModifyCaptcha {

	/**
	 * Static, so it is not serialized.
	 */
	public static final int NEW_BIND = 1;
	private int new_bind; 
	public ModelOutAccountBindCaptcha(String tel) {
		super(tel);
	}
	public ModelOutAccountBindCaptcha(String tel,int new_bind) {
		super(tel);
		this.new_bind = new_bind;
	}
	public int getNew_bind() {
		return new_bind;
	}

}
