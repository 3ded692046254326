/*
 * Serializable read-only record of one feed entry: author id, name, relationship, avatar and color
 * id, the time and type as strings, a nested FeedDetails, and the lists of Attitude reactions and
 * Comment items. The nesting mirrors the reply JSON, so deserializing it fills the nested objects
 * and lists in one pass. Lists missing from the JSON stay null.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedHistory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String feed_id;
	private String author_id;
	private String author_name;
	private String author_relationship;
	private String author_avatar;
	private String author_color_id;
	private String feed_time;
	private String type;
	private FeedDetails feed_detail;
	private ArrayList<Attitude> attitude_list;
	private ArrayList<Comment> comment_list;


	public String getFeed_id() {
		return feed_id;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getAuthor_name() {
		return author_name;
	}
	public String getAuthor_relationship() {
		return author_relationship;
	}
	public String getAuthor_avatar() {
		return author_avatar;
	}
	public String getAuthor_color_id() {
		return author_color_id;
	}
	public String getFeed_time() {
		return feed_time;
	}
	public String getType() {
		return type;
	}
	public FeedDetails getFeed_detail() {
		return feed_detail;
	}
	public ArrayList<Attitude> getAttitude_list() {
		return attitude_list;
	}
	public ArrayList<Comment> getComment_list() {
		return comment_list;
	}

}
