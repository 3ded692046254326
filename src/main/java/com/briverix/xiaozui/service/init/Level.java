/*
 * One entry of the level list in the init data, filled by Gson from keys that match the field
 * names. It is Serializable with a fixed serialVersionUID.
 */
package com.briverix.xiaozui.service.init;

import java.io.Serializable;

public class Level implements Serializable {

	private static final long serialVersionUID = -4792392396038040070L;
	private String level_id;
	private String level;
	private String appearance_id;
	private String appearance_name;
	private int[] eq_zone;
	private int[] aq_zone;
	private int[] iq_zone;



	public String getLevel_id() {
		return level_id;
	}

	public String getLevel() {
		return level;
	}

	public String getAppearance_id() {
		return appearance_id;
	}

	public String getAppearance_name() {
		return appearance_name;
	}

	/**
	 * The zone getters return the stored arrays themselves, so a caller that changes an element
	 * changes this object too.
	 */
	public int[] getEq_zone() {
		return eq_zone;
	}

	public int[] getAq_zone() {
		return aq_zone;
	}

	public int[] getIq_zone() {
		return iq_zone;
	}
	
	
}
