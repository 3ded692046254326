/*
 * Gson target whose friend list comes from the JSON key Array and is exposed through
 * getFriend_list.
 */
package com.briverix.xiaozui.service.friend;

import java.util.ArrayList;

public class ModelInFriendLists {
	private ArrayList<Friend> Array;

	public ArrayList<Friend> getFriend_list() {
		return Array;
	}
}
