/*
 * Response of a schedule create; Gson sets schedule_id after building the object with the
 * no-argument constructor.
 */
package com.briverix.xiaozui.service.schedule;

public class ModelInScheduleCreate {

	private String schedule_id;
	
	public ModelInScheduleCreate(){}
	
	public String getSchedule_id() {
		return schedule_id;
	}
}
