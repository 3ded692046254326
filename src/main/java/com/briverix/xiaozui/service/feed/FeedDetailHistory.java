/*
 * Serializable read-only record of one meal entry: ids, title, description, thumbnail and picture,
 * and two ingredient lists. It has the same fields as FeedDetails minus content and the progress
 * figures. The lists have no initializer, so they stay null when the source JSON lacks them and
 * callers must check before iterating.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedDetailHistory implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String meal_id;
	private String title;
	private String template_id;
	private String description;
	private String place_id;
	private String thumb;
	private String picture;	
	private ArrayList<IngredientList> ingredient_list;
	private ArrayList<IngredientUser> ingredient_user;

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

}
