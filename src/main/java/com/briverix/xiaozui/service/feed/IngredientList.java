/*
 * Serializable read-only holder for a single ingredient id, kept as a string.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class IngredientList implements Serializable{

	private static final long serialVersionUID = 1L;
	private String ingredient_id;

	public String getIngredient_id() {
		return ingredient_id;
	}
}
