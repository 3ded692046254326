/*
 * Request holder for adding a comment to a feed: the feed id, a type from the TYPE_ constants, and
 * an optional reply id and content.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedAddComment {

	/**
	 * Allowed values for type; none of the constructors checks that the passed type is one of
	 * them.
	 */
	public static final int TYPE_PRAISE = 1;
	public static final int TYPE_STEP = 2;
	public static final int TYPE_CONTENT = 3;

	private String feed_id;
	private int type;
	private String reply_id;
	private String content;

	/**
	 * Leaves both reply_id and content null.
	 */
	public ModelOutFeedAddComment(String feed_id, int type) {
		this.feed_id = feed_id;
		this.type = type;
	}

	/**
	 * Leaves reply_id null.
	 */
	public ModelOutFeedAddComment(String feed_id, int type, String content) {
		this.feed_id = feed_id;
		this.type = type;
		this.content = content;
	}

	public ModelOutFeedAddComment(String feed_id, int type, String reply_id, String content) {
		this.feed_id = feed_id;
		this.type = type;
		this.reply_id = reply_id;
		this.content = content;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public int getType() {
		return type;
	}

	public String getReply_id() {
		return reply_id;
	}

	public String getContent() {
		return content;
	}

}
