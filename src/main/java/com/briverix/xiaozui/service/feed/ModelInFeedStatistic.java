/*
 * Read-only holder of three statistics, lifetime, meal_count and check_count, all kept as strings
 * rather than numbers.
 */
package com.briverix.xiaozui.service.feed;

public class ModelInFeedStatistic {

	private String lifetime;
	private String meal_count;
	private String check_count;

	public String getLifetime() {
		return lifetime;
	}

	public String getMeal_count() {
		return meal_count;
	}

	public String getCheck_count() {
		return check_count;
	}

}
