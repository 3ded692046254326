/*
 * Carries one message box entry: ids, the author's name and avatar, time, content, status, type
 * and a nested detail object, each a plain property with a getter and setter. It is Serializable
 * so whole messages can be put into intents or bundles, and it is kept in the same shape when
 * stored locally.
 */
package com.briverix.xiaozui.service.message;

import java.io.Serializable;

/**
 * One message of the message box, as the server sends it and as ZJ_MESSAGE keeps it.
 */
public class MessageModel implements Serializable {
	/**
	 * Fixed serial version so instances serialized before a field change still deserialize while
	 * the UID stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private String message_id;
	private String author_id;
	private String author_name;
	private String author_avatar;
	private String message_time;
	private String content;
	private String status;
	private String type;
	/**
	 * A non-transient nested field, so Java serialization of a message with a non-null detail
	 * succeeds only if MessageDetail is itself Serializable.
	 */
	private MessageDetail message_detail;
	public String getMessage_id() {
		return message_id;
	}
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public String getAuthor_name() {
		return author_name;
	}
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}
	public String getAuthor_avatar() {
		return author_avatar;
	}
	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}
	public String getMessage_time() {
		return message_time;
	}
	public void setMessage_time(String message_time) {
		this.message_time = message_time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public MessageDetail getMessage_detail() {
		return message_detail;
	}
	public void setMessage_detail(MessageDetail message_detail) {
		this.message_detail = message_detail;
	}
}
