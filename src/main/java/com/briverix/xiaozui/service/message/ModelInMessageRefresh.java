package com.briverix.xiaozui.service.message;

import java.util.ArrayList;

public class ModelInMessageRefresh {

	/**
	 * Filled from the "message_list" key; stays null if the key is absent.
	 */
	private ArrayList<MessageModel> message_list;

	public ArrayList<MessageModel> getMessage_list() {
		return message_list;
	}
	
}
