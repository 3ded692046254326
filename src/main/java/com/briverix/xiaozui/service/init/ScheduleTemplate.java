/*
 * One schedule template from the init data, carrying its details and tips as nested lists. Gson
 * fills it when ModelInInitData is parsed. The setters let it be built or edited in code.
 */
package com.briverix.xiaozui.service.init;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleTemplate implements Serializable {

	/**
	 * CLOSE and OPEN are ints, but is_open below is held as text, so it has to be converted before
	 * it can be compared with them.
	 */
	public static final int CLOSE = 0;
	public static final int OPEN = 1;

	private static final long serialVersionUID = -3470730273050013785L;
	private String template_id;
	private String title;
	private String is_open;
	private String description;
	/**
	 * Each list holds whatever the JSON array gave; if the key is missing, the list is null rather
	 * than empty.
	 */
	private ArrayList<TemplateDetail> template_detail_list;
	private ArrayList<Tip> tip_list;

	public String getTemplate_id() {
		return template_id;
	}

	public String getTitle() {
		return title;
	}

	public String getIs_open() {
		return is_open;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<TemplateDetail> getTemplate_detail_list() {
		return template_detail_list;
	}

	public ArrayList<Tip> getTip_list() {
		return tip_list;
	}

	public void setTemplate_detail_list(
			ArrayList<TemplateDetail> template_detail_list) {
		this.template_detail_list = template_detail_list;
	}

	public void setTip_list(ArrayList<Tip> tip_list) {
		this.tip_list = tip_list;
	}

	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
