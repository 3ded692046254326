/*
 * Request holder for a weather lookup by location; the array is stored and returned exactly as
 * given, not copied.
 */
package com.briverix.xiaozui.service.feed;

/**
 * 文件名: ModelOutFeedWeather
 * 功能：通过经纬度获取天气
 */
public class ModelOutFeedWeather {

	private double[] location; // 经纬度

	public ModelOutFeedWeather(double[] location) {
		this.location = location;
	}

	public double[] getLocation() {
		return location;
	}
}
