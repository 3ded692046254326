/*
 * Request data for creating a schedule. The constructor sets the fixed fields, then callers add
 * executors and template details one at a time before ActionScheduleCreate serializes it.
 */
package com.briverix.xiaozui.service.schedule;

import com.briverix.xiaozui.service.init.TemplateDetail;

import java.util.ArrayList;

public class ModelOutScheduleCreate {
	
	/**
	 * is_open values; being static, these constants are not written into the JSON.
	 */
	public static final int OPEN = 1;
	public static final int CLOSE = 0; 
	
	private String name;
	private String template_id;
	private int is_open;
	private ArrayList<Executor> executor_list;
	private ArrayList<TemplateDetail> detail_list;
	
	public ModelOutScheduleCreate(String templateId, String scheduleName, int isOpen){
		this.template_id = templateId;
		this.name = scheduleName;
		this.is_open = isOpen;
	}
	
	/**
	 * Creates the list on the first call even when the id is null or empty. So addExcutor("")
	 * alone yields "executor_list":[] in the JSON, while never calling it omits the key. Only
	 * non-empty ids are appended.
	 */
	public void addExcutor(String executorId)
	{
		if(executor_list == null)
		{
			executor_list = new ArrayList<Executor>();
		}
		if(executorId != null && executorId.length() > 0)
		{
			executor_list.add(new Executor(executorId));
		}
	}

	/**
	 * Appends one TemplateDetail per call with no check on its arguments, so duplicates are kept
	 * and order follows the calls.
	 */
	public void addTemplateDetail(String templateDetailId, String ruleTime, int isOpen)
	{
		if(detail_list == null)
		{
			detail_list = new ArrayList<TemplateDetail>();
		}
		detail_list.add(new TemplateDetail(templateDetailId, ruleTime,isOpen));
	}
	
	/**
	 * @return the template_id
	 */
	public String getTemplate_id() {
		return template_id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the is_open
	 */
	public int getIs_open() {
		return is_open;
	}

	/**
	 * @return the executor_list
	 */
	public ArrayList<Executor> getExecutor_list() {
		return executor_list;
	}
	/**
	 * @return the detail_list
	 */
	public ArrayList<TemplateDetail> getDetail_list() {
		return detail_list;
	}
}
