/*
 * Response of the schedule list; Gson fills the list only from the JSON key Array, matching the
 * field name.
 */
package com.briverix.xiaozui.service.schedule;

import java.util.ArrayList;

public class ModelInScheduleLists {

	private ArrayList<Schedule> Array;

	public ArrayList<Schedule> getSchedule_list() {
		return Array;
	}
}
