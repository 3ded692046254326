/*
 * Login-up request body. It adds nothing, so it serializes and hashes exactly as
 * ModelOutAccountLogin does.
 */
package com.briverix.xiaozui.service.account;

public class ModelOutAccountLoginUp extends ModelOutAccountLogin {
    public ModelOutAccountLoginUp(String account,String password,String device_name,String device_code) {
            super(account,password,device_name,device_code);
    }  
}
