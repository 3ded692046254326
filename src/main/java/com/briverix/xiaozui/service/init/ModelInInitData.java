/*
 * The parsed reply of the init data request, built by ActionInitData.getRetDataFromParam. Each
 * field is filled from the JSON key of the same name, and any key the reply omits stays null.
 */
package com.briverix.xiaozui.service.init;

import java.util.ArrayList;

public class ModelInInitData {

	private ArrayList<Ingredient> ingredient_list;
	private ArrayList<ScheduleTemplate> schedule_template;
	private ArrayList<MealTemplate> meal_template;
	private ArrayList<Place> place_tag;
	private ArrayList<Level> level_list;
	/**
	 * resource_prefix and welfare_url have getters only, so they change only through parsing.
	 */
	private ResourcePrefix resource_prefix;
	private String welfare_url;

	public ArrayList<Ingredient> getIngredient_list() {
		return ingredient_list;
	}

	public ArrayList<ScheduleTemplate> getSchedule_template() {
		return schedule_template;
	}

	public ArrayList<MealTemplate> getMeal_template() {
		return meal_template;
	}

	public ArrayList<Place> getPlace_tag() {
		return place_tag;
	}

	public ArrayList<Level> getLevel_list() {
		return level_list;
	}

	public ResourcePrefix getResource_prefix() {
		return resource_prefix;
	}

	public String getWelfare_url() {
		return welfare_url;
	}

	/**
	 * These setters let callers replace a parsed list, for example after editing it locally; the
	 * object keeps the list they pass in.
	 */
	public void setIngredient_list(ArrayList<Ingredient> ingredient_list) {
		this.ingredient_list = ingredient_list;
	}

	public void setSchedule_template(ArrayList<ScheduleTemplate> schedule_template) {
		this.schedule_template = schedule_template;
	}

	public void setMeal_template(ArrayList<MealTemplate> meal_template) {
		this.meal_template = meal_template;
	}

	public void setPlace_tag(ArrayList<Place> place_tag) {
		this.place_tag = place_tag;
	}

	public void setLevel_list(ArrayList<Level> level_list) {
		this.level_list = level_list;
	}

}
