/*
 * Request data for a product lookup; code is sent as the JSON key code.
 */
package com.briverix.xiaozui.service.schedule;

public class ModelOutScheduleProduct {

	private String code;
	
	public ModelOutScheduleProduct(String code){
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
}
