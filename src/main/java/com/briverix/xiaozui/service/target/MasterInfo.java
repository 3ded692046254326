/*
 * One entry of the master list, filled by Gson from the reply. It has no setters, so its fields
 * are set only through deserialization, and insist_days stays a String.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;

/**
 * <p>
 * ClassName:MasterInfo
 * </p>
 * 
 * 
 */

public class MasterInfo implements Serializable {
	private static final long serialVersionUID = 1159065369793495219L;
	private String author_name;
	private String author_avatar;
	private String insist_days;

	public String getAuthor_name() {
		return author_name;
	}

	public String getAuthor_avatar() {
		return author_avatar;
	}

	public String getInsist_days() {
		return insist_days;
	}

}
