package com.briverix.xiaozui.service.message;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageDetail implements Serializable {
	/**
	 * A fixed UID keeps earlier serialized copies readable after fields are added; changing it
	 * stops them from loading.
	 */
	private static final long serialVersionUID = 4800022484015228770L;
	/**
	 * Message type codes kept as strings, so compare with equals(). Codes 6 to 8 have no constant
	 * here.
	 */
	public static final String FRIEND_ADD = "1";
	public static final String FRIEND_AGREE = "2";
	public static final String FRIEND_DISPERSE = "3";
	public static final String SCHEDULE_SEND = "4";
	public static final String SCHEDULE_ACCEPT = "5";
	public static final String TOPIC_REPLY = "9";

	
	/**
	 * There are no setters or constructor, so fields get values only by reflection; renaming a
	 * field changes how it is filled.
	 */
	private String title;
	private String is_open;
	private String creator_id;
	private String creator_name;
	private String creator_avatar;
	/**
	 * These elements are serialized with this object, so MessageSendDetail must stay Serializable.
	 */
	private ArrayList<MessageSendDetail> detail_list;
	private String schedule_id;
	private String template_id;
	private String topic_title;
	private String comment_id, comment_content;
	private String reply_id, reply_content;
	
	private String topic_id;
	private String topic_author_id;
	private String topic_author_name;
	private String topic_author_avatar;
	private String topic_time;
	/**
	 * An absent value stays 0.
	 */
	private int topic_reply_number;

	public String getSchedule_id() {
		return schedule_id;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public String getTitle() {
		return title;
	}

	public String getIs_open() {
		return is_open;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public String getCreator_name() {
		return creator_name;
	}

	public String getCreator_avatar() {
		return creator_avatar;
	}

	public ArrayList<MessageSendDetail> getDetail_list() {
		return detail_list;
	}

	public String getTopic_title() {
		return topic_title;
	}
	
	public String getComment_id() {
		return comment_id;
	}
	
	public String getComment_content() {
		return comment_content;
	}
	
	public String getReply_id() {
		return reply_id;
	}
	
	public String getReply_content() {
		return reply_content;
	}
	
	public String getTopic_id() {
		return topic_id;
	}
	
	public String getTopic_author_id() {
		return topic_author_id;
	}
	
	public String getTopic_author_name() {
		return topic_author_name;
	}
	
	public String getTopic_author_avatar() {
		return topic_author_avatar;
	}
	
	public String getTopic_time() {
		return topic_time;
	}
	
	public int getTopic_reply_number() {
		return topic_reply_number;
	}


}
