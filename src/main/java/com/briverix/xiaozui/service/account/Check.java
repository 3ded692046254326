/*
 * Serializable holder for one check entry from the account info reply: an id, a name, a unit, a
 * default value, and lower and upper limits, all kept as strings exactly as received.
 */
package com.briverix.xiaozui.service.account;

import java.io.Serializable;

public class Check implements Serializable{
	/**
	 * Fixed so that serialized Check objects stay readable after the class changes. Change it only
	 * when the serialized form is meant to break.
	 */
	private static final long serialVersionUID = -373889303855319573L;
	private String target_id;
	private String target_name;
	private String target_default;
	private String target_upper_limit;
	private String target_unit;
	private String target_lower_limit;
	public String getTarget_id() {
		return target_id;
	}
	public String getTarget_name() {
		return target_name;
	}
	public String getTarget_default() {
		return target_default;
	}
	public String getTarget_upper_limit() {
		return target_upper_limit;
	}
	public String getTarget_unit() {
		return target_unit;
	}
	public String getTarget_lower_limit() {
		return target_lower_limit;
	}
}
