/*
 * Serializable read-only record of one comment, with no setters. It holds the ids of the comment,
 * its author and what it replies to, plus its text, creation time and status, all kept as strings.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class Comment implements Serializable {
	
	private static final long serialVersionUID = 7691598101165492646L;
	private String comment_id;
	private String u_id;
	private String reply_id;
	private String content;
	private String ctime;
	private String status;
	
	public String getComment_id() {
		return comment_id;
	}
	public String getU_id() {
		return u_id;
		}
	public String getReply_id() {
		return reply_id;
	}
	public String getContent() {
		return content;
	}
	public String getCtime() {
		return ctime;
	}
	public String getStatus() {
		return status;
	}
}
