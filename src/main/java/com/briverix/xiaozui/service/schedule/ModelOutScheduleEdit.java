/*
 * Request data for editing a schedule, built from its id and then filled through setters before
 * ActionScheduleEdit serializes it.
 */
package com.briverix.xiaozui.service.schedule;

import com.briverix.xiaozui.service.init.TemplateDetail;

import java.util.ArrayList;

public class ModelOutScheduleEdit {


	public static final int OPEN = 1;
	public static final int CLOSE = 0; 
	
	private String schedule_id;
	private String name;
	private int is_open;
	private ArrayList<TemplateDetail> detail_list;
	
	/**
	 * Only schedule_id is set here. name stays null and is omitted until setName is called, but
	 * is_open defaults to 0, equal to CLOSE, and is always sent.
	 */
	public ModelOutScheduleEdit(String scheduleId){
		this.schedule_id = scheduleId;
	}
	
	public String getSchedule_id() {
		return schedule_id;
	}
	
	public String getName() {
		return name;
	}
	
	public int getIs_open() {
		return is_open;
	}
	
	public ArrayList<TemplateDetail> getDetail_list() {
		return detail_list;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}
	
	/**
	 * Despite its name, each call appends another TemplateDetail instead of replacing the list.
	 */
	public void setDetail_list(String templateDetailId, String ruleTime, int isOpen)
	{
		if(detail_list == null)
		{
			detail_list = new ArrayList<TemplateDetail>();
		}
		detail_list.add(new TemplateDetail(templateDetailId, ruleTime,isOpen));
	}
}
