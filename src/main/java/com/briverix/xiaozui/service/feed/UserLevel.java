/*
 * Serializable read-only holder of a user's level id and the aq, eq and iq values, all strings.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class UserLevel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String level_id;
	private String aq;
	private String eq;
	private String iq;

	public String getLevel_id() {
		return level_id;
	}

	public String getAq() {
		return aq;
	}

	public String getEq() {
		return eq;
	}

	public String getIq() {
		return iq;
	}
}
