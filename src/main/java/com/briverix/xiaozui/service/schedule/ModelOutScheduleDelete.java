/*
 * Request data for deleting a schedule; its only field becomes the JSON key schedule_id.
 */
package com.briverix.xiaozui.service.schedule;

public class ModelOutScheduleDelete {

	private String schedule_id;
	
	public ModelOutScheduleDelete(String scheduleId){
		this.schedule_id = scheduleId;
	}
	
	public String getSchedule_id() {
		return schedule_id;
	}
}
