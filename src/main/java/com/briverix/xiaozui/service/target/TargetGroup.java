/*
 * Holds one target group as read from the server: its id, title, description, icon and the list of
 * its targets. Only the list can be replaced after creation. Being Serializable lets a whole group
 * travel between screens as one intent extra.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of targets with its catalogue; passed between screens as an intent extra.
 */
public class TargetGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	private String target_group_id;
	private String title;
	private String desc;
	private String icon;
	/**
	 * ArrayList is Serializable, but putting a group into an intent works only if every
	 * TargetDetail in the list is Serializable too.
	 */
	private ArrayList<TargetDetail> target_list;
	public String getTarget_group_id() {
		return target_group_id;
	}
	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getIcon() {
		return icon;
	}
	public ArrayList<TargetDetail> getTarget_list() {
		return target_list;
	}
	public void setTarget_list(ArrayList<TargetDetail> target_list) {
		this.target_list = target_list;
	}
}
