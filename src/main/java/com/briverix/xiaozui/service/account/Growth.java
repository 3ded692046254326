/*
 * Holds one growth event as read from the server: a numeric type plus its time, detail text,
 * related id and year start, exposed through getters only, with no setters or constructor.
 */
package com.briverix.xiaozui.service.account;

/**
 * One event of account/growth; type is ModelInAccountGrowth.TYPE_LEVEL or TYPE_NORMAL.
 */
public class Growth {
	private int type;
	private String time;
	private String detail;
	private String related_id;
	private String year_start;
	public int getType() {
		return type;
	}
	public String getTime() {
		return time;
	}
	public String getDetail() {
		return detail;
	}
	public String getRelated_id() {
		return related_id;
	}
	public String getYear_start() {
		return year_start;
	}
}
