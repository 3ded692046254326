package com.briverix.xiaozui.service.init;

/**
 * A place tag of the init/data catalogue.
 */
public class Place {
	private String place_id;
	private String place_name;
	public String getPlace_id() {
		return place_id;
	}
	public String getPlace_name() {
		return place_name;
	}
}
