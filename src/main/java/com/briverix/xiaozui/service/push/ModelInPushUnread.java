package com.briverix.xiaozui.service.push;

public class ModelInPushUnread {
	private int message_count;
	private int is_score_change;
	
	/**
	 * These are the values of is_score_change; a missing key reads as 0, which equals NO_CHANGE.
	 */
	public static int NO_CHANGE = 0;
	public static int CHANGE = 1;

	public int getMessage_count() {
		return message_count;
	}

	public int getIs_score_change() {
		return is_score_change;
	}

}
