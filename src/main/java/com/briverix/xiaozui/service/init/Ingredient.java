package com.briverix.xiaozui.service.init;

import java.io.Serializable;

/**
 * An ingredient of the init/data catalogue, also sent in a meal record.
 */
public class Ingredient implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ingredient_id;
	private String name;
	public Ingredient(String ingredient_id, String name) {
		this.ingredient_id = ingredient_id;
		this.name = name;
	}
	public String getIngredient_id() {
		return ingredient_id;
	}
	public String getName() {
		return name;
	}
}
