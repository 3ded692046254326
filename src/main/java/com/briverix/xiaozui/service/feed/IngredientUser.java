/*
 * Serializable read-only holder for one ingredient name string, with no setter or constructor.
 */
package com.briverix.xiaozui.service.feed;

import java.io.Serializable;

public class IngredientUser implements Serializable{

	private static final long serialVersionUID = 1L;
	private String ingredient_name;

	public String getIngredient_name() {
		return ingredient_name;
	}
}
