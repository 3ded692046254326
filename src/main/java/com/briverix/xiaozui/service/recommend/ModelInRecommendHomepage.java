/*
 * Response holder that Gson fills from the recommendation JSON, reading the list from the key
 * recommend_list because it matches the field name.
 */
package com.briverix.xiaozui.service.recommend;

import com.briverix.xiaozui.service.push.Recommend;

import java.util.ArrayList;

public class ModelInRecommendHomepage {

	private ArrayList<Recommend> recommend_list;

	public ArrayList<Recommend> getRecommendList() {
		return recommend_list;
	}
	
}
