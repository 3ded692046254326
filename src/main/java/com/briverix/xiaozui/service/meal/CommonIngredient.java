/*
 * One common ingredient, id and name, as listed in the common ingredient reply.
 */
package com.briverix.xiaozui.service.meal;

import java.io.Serializable;

public class CommonIngredient implements Serializable{

	private static final long serialVersionUID = -1088162777262838336L;
	private String ingredient_id;
	private String name;

	public String getIngredient_id() {
		return ingredient_id;
	}

	public String getName() {
		return name;
	}

}
