/*
 * Gson target for the registerUp reply, with exactly the fields of ModelInAccountLoginUp.
 */
package com.briverix.xiaozui.service.account;

public class ModelInAccountRegisterUp extends ModelInAccountLoginUp {
}
