/*
 * One reminder entry inside a schedule template. It can be built in code through the constructor
 * and setters, or filled by Gson from the template_detail_list array. is_open uses the CLOSE (0)
 * and OPEN (1) values.
 */
package com.briverix.xiaozui.service.init;

import java.io.Serializable;

public class TemplateDetail implements Serializable {

	public static final int CLOSE = 0;
	public static final int OPEN = 1;

	private static final long serialVersionUID = 1608203708168182947L;
	private String template_detail_id;
	private String remind_time;
	private int is_open;
	private String template_detail_title;
	private String template_detail_description;
	private int[] template_detail_time_zone;
	private String default_time;

	/**
	 * Gson can create this class without a no-argument constructor, so this constructor runs only
	 * for entries built in code. Title, description, zone and default time stay null until set.
	 */
	public TemplateDetail(String template_detail_id, String remind_time, int is_open) {
		this.template_detail_id = template_detail_id;
		this.remind_time = remind_time;
		this.is_open = is_open;
	}

	public String getTemplate_detail_id() {
		return template_detail_id;
	}

	public String getRemind_time() {
		return remind_time;
	}

	public int getIs_open() {
		return is_open;
	}

	public String getTemplate_detail_title() {
		return template_detail_title;
	}

	public String getTemplate_detail_description() {
		return template_detail_description;
	}

	public int[] getTemplate_detail_time_zone() {
		return template_detail_time_zone;
	}

	public String getDefault_time() {
		return default_time;
	}

	public void setTemplate_detail_id(String template_detail_id) {
		this.template_detail_id = template_detail_id;
	}

	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}

	public void setTemplate_detail_title(String template_detail_title) {
		this.template_detail_title = template_detail_title;
	}

	public void setTemplate_detail_description(String template_detail_description) {
		this.template_detail_description = template_detail_description;
	}

	/**
	 * The zone is replaced only when both ends are zero or more: (8, 10) stores {8, 10}, while
	 * (-1, 10) keeps the earlier value. The order of the two ends is not checked, so (22, 6)
	 * stores {22, 6}.
	 */
	public void setTemplate_detail_zone(int from, int to) {
		if (from >=0 && to >= 0) {
			this.template_detail_time_zone = new int[] { from, to };
		}
	}

	public void setDefault_time(String default_time) {
		this.default_time = default_time;
	}
}
