/*
 * Gson target for the growth reply, exposing its event_list.
 */
package com.briverix.xiaozui.service.account;

import java.util.ArrayList;

public class ModelInAccountGrowth {
	/**
	 * Static, so Gson neither reads nor writes these values.
	 */
	public static int TYPE_LEVEL = 1;
	public static int TYPE_NORMAL = 2;
	private ArrayList<Growth> event_list;
	public ArrayList<Growth> getEvent_list() {
		return event_list;
	}
}
