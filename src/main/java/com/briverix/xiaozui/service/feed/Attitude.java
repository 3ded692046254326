/*
 * Serializable read-only record of one reaction on a feed item. Its fields are named after JSON
 * keys and have no setters, so they are filled only by reflection. type holds TYPE_PRAISE 1 or
 * TYPE_STEP 2, and status holds STATUS_DELETE 0 or STATUS_NORMAL 1.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class Attitude implements Serializable {

	private static final long serialVersionUID = 7703294025270884505L;

	private String comment_id;
	private String u_id;
	private int type;
	private String ctime;
	private int status;

	public static int TYPE_PRAISE = 1;
	public static int TYPE_STEP = 2;
	public static int STATUS_DELETE = 0;
	public static int STATUS_NORMAL = 1;

	public String getComment_id() {
		return comment_id;
	}
	public String getU_id() {
		return u_id;
	}
	public int getType() {
		return type;
	}
	public String getCtime() {
		return ctime;
	}
	public int getStatus() {
		return status;
	}

}
