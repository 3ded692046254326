/*
 * Serializable record for one target that can be added, read by the add-target list to show its
 * name, icon, follower count and added state. OPEN and CLOSE are the values the adapter compares
 * against is_added. Only is_added and follow have setters, so they are the two fields the screens
 * change after the record arrives.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;

public class TargetDetail implements Serializable{
	
	private static final long serialVersionUID = 5181765709090315198L;
	public final static int OPEN = 1;
	public final static int CLOSE = 0;
	private String target_id;
	private String name;
	private String icon;
	private int follow;
	private String desc;
	private int upper_limit;
	private int lower_limit;
	private int default_value;
	private String unit;
	private int is_added;
	
	public String getTarget_id() {
		return target_id;
	}
	public String getName() {
		return name;
	}
	public String getIcon() {
		return icon;
	}
	public int getFollow() {
		return follow;
	}
	public String getDesc() {
		return desc;
	}
	public int getUpper_limit() {
		return upper_limit;
	}
	public int getLower_limit() {
		return lower_limit;
	}
	public int getDefault_value() {
		return default_value;
	}
	public String getUnit() {
		return unit;
	}
	public int getIs_added() {
		return is_added;
	}
	public void setIs_added(int is_added) {
		this.is_added = is_added;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
}
