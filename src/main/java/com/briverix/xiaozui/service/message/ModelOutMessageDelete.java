package com.briverix.xiaozui.service.message;

public class ModelOutMessageDelete {
	/**
	 * Sent as {"message_id":...}; renaming this field changes the key sent.
	 */
	private String message_id;
	
	public ModelOutMessageDelete(String message_id) {
		this.message_id = message_id;
	}
	
	public String getMessage_id() {
		return message_id;
	}
	
}
