/*
 * Response of a schedule product lookup, read by Gson from the keys name, introduction, tip and
 * schedule_template. It has only getters, so the values stay as parsed.
 */
package com.briverix.xiaozui.service.schedule;

import com.briverix.xiaozui.service.init.ScheduleTemplate;

public class ModelInScheduleProduct {
	
	private String name;
	private String introduction;
	private String tip;
	private ScheduleTemplate schedule_template;
	
	public ModelInScheduleProduct(){}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the introduction
	 */
	public String getIntroduction() {
		return introduction;
	}

	/**
	 * @return the tip
	 */
	public String getTip() {
		return tip;
	}

	/**
	 * @return the schedule_template
	 */
	public ScheduleTemplate getSchedule_template() {
		return schedule_template;
	}
}
