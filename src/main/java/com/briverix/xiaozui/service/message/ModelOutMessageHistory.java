package com.briverix.xiaozui.service.message;

/**
 * Both values go out as JSON strings; unset fields are left out of the body.
 */
public class ModelOutMessageHistory {
	private String last_message_time;
	private String number;
	
	public String getLast_message_time() {
		return last_message_time;
	}

	public String getNumber() {
		return number;
	}
	
	public void setLast_message_time(String last_message_time) {
		this.last_message_time = last_message_time;
	}

	public void setNumber(String number) {
		this.number = number;
	}
	
}
