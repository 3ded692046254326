/*
 * Gson target for the contacts reply; its list is read from the JSON key Array.
 */
package com.briverix.xiaozui.service.friend;

import java.util.ArrayList;

public class ModelInFriendContacts {
	private ArrayList<ContactStatus> Array;

	public ArrayList<ContactStatus> getFriend_list() {
		return Array;
	}
}
