/*
 * Request holder carrying the id of one comment to delete, set once in the constructor.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedDeleteComment {

	private String comment_id;

	public ModelOutFeedDeleteComment(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment_id() {
		return comment_id;
	}
}
