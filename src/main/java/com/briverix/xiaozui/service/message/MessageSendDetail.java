package com.briverix.xiaozui.service.message;

import java.io.Serializable;

public class MessageSendDetail implements Serializable {
	/**
	 * Part of the serialized form of MessageDetail; changing this UID stops earlier stored copies
	 * from loading.
	 */
	private static final long serialVersionUID = 8224306691257768486L;
	/**
	 * Every value is a string, remind_time included.
	 */
	private String template_detail_id;
	private String detail_id;
	private String remind_time;
	private String is_open;

	public String getTemplate_detail_id() {
		return template_detail_id;
	}

	public String getDetail_id() {
		return detail_id;
	}

	public String getRemind_time() {
		return remind_time;
	}

	public String getIs_open() {
		return is_open;
	}


	public void setTemplate_detail_id(String template_detail_id) {
		this.template_detail_id = template_detail_id;
	}

	public void setDetail_id(String detail_id) {
		this.detail_id = detail_id;
	}

	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
}
