/*
 * One meal template from the init data, holding an id, a title and a time_zone array, all
 * read-only after Gson fills them.
 */
package com.briverix.xiaozui.service.init;

import java.io.Serializable;

public class MealTemplate implements Serializable {

	private static final long serialVersionUID = 1L;
	private String template_id;
	private String title;
	private int[] time_zone;

	public String getTemplate_id() {
		return template_id;
	}

	public String getTitle() {
		return title;
	}

	public int[] getTime_zone() {
		return time_zone;
	}

}
