/*
 * An ingredient typed in by the user. Gson writes it in the ingredient_user list as an object with
 * one ingredient_name key.
 */
package com.briverix.xiaozui.service.meal;

import java.io.Serializable;

public class IngredientName implements Serializable {
//食材手填数据
	private static final long serialVersionUID = 7719744883704484845L;
	private String ingredient_name;

	public IngredientName(String ingredient_name) {
		this.ingredient_name = ingredient_name;
	}

	public String getIngredient_name() {
		return ingredient_name;
	}

}
