/*
 * Wrapper matching the common ingredient reply; its only key is common_ingredient.
 */
package com.briverix.xiaozui.service.meal;

import java.util.ArrayList;

public class ModelInMealCommonIngredient {
	
	private ArrayList<CommonIngredient> common_ingredient;

	public ArrayList<CommonIngredient> getCommon_ingredient() {
		return common_ingredient;
	}
	
}
