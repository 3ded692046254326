/*
 * One schedule as returned by the list endpoint, filled by Gson from keys matching the field
 * names, including the nested detail_list of TemplateDetail entries. It is Java-serializable with
 * a fixed serialVersionUID, and only is_open and name can be changed after parsing.
 */
package com.briverix.xiaozui.service.schedule;

import com.briverix.xiaozui.service.init.TemplateDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class Schedule implements Serializable{

	
	private static final long serialVersionUID = -701346498435632620L;
	
	private String schedule_id;
	private String template_id;
	private String title;
	private String name;
	private int is_open;
	/**
	 * finish_count is held as a String, so callers must parse it before using it as a number.
	 */
	private String finish_count;
	private String creator_id;
	private String creator_name;
	private String creator_avatar;
	private ArrayList<TemplateDetail> detail_list;

	/**
	 * Gson builds instances through this no-argument constructor and then sets each field whose
	 * name matches a JSON key.
	 */
	public Schedule(){}

	/**
	 * @return the schedule_id
	 */
	public String getSchedule_id() {
		return schedule_id;
	}

	/**
	 * @return the template_id
	 */
	public String getTemplate_id() {
		return template_id;
	}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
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
	 * @return the finish_count
	 */
	public String getFinish_count() {
		return finish_count;
	}
	
	/**
	 * @return the creator_id
	 */
	public String getCreator_id() {
		return creator_id;
	}
	
	/**
	 * @return the creator_name
	 */
	public String getCreator_name() {
		return creator_name;
	}
	
	/**
	 * @return the detail_list
	 */
	public ArrayList<TemplateDetail> getDetail_list() {
		return detail_list;
	}
	
	/**
	 * @return the creator_avatar
	 */
	public String getCreator_avatar() {
		return creator_avatar;
	}

	/**
	 * These setters change only this local object; nothing in this class sends the change to the
	 * server.
	 */
	public void setIs_open(int isOpen) {
		is_open = isOpen;
	}
	public void setName(String name) {
		this.name = name;
	}
}
