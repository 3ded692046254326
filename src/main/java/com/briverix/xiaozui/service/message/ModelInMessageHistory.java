package com.briverix.xiaozui.service.message;

import java.util.ArrayList;

public class ModelInMessageHistory extends MessageModel {
	private static final long serialVersionUID = -4711215182799637592L;
	
	/**
	 * Gson matches the JSON key "Array" exactly, capital A included.
	 */
	private ArrayList<MessageModel> Array;

	public ArrayList<MessageModel> getMessageHistory() {
		return Array;
	}
}
