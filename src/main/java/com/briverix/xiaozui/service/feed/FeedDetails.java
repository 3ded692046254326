/*
 * Serializable read-only detail record of a feed item. It holds every field of FeedDetailHistory
 * plus a content text and progress figures: inisit_day, finished, total, a target id and a unit.
 * Nothing here computes one figure from another.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String meal_id;
	private String title;
	private String template_id;
	private String description;
	private String place_id;
	private String thumb;
	private String picture;
	private ArrayList<IngredientList> ingredient_list;
	private ArrayList<IngredientUser> ingredient_user;
	/**
	 * These int fields default to 0 when they are absent from the source JSON, which looks the
	 * same as a real zero.
	 */
	private int inisit_day;
	private int finished;
	private int total;
	private String target_id;
	private String unit;

	public String getContent() {
		return content;
	}
	public String getMeal_id() {
		return meal_id;
	}
	
	public String getTitle() {
		return title;
	}
	public String getTemplate_id() {
		return template_id;
	}
	public String getDescription() {
		return description;
	}
	public String getPlace_id() {
		return place_id;
	}
	public String getThumb() {
		return thumb;
	}
	public String getPicture() {
		return picture;
	}
	public ArrayList<IngredientList> getIngredient_list() {
		return ingredient_list;
	}
	public ArrayList<IngredientUser> getIngredient_user() {
		return ingredient_user;
	}
	public int getInisit_day() {
		return inisit_day;
	}
	public int getFinished() {
		return finished;
	}
	public int getTotal() {
		return total;
	}
	public String getTarget_id() {
		return target_id;
	}
	public String getUnit() {
		return unit;
	}

}
