/*
 * Read-only result holder for weather data: a code string and a detail string.
 */
package com.briverix.xiaozui.service.feed;

/**
 * 文件名: ModelInFeedWeather
 * 结果参数
 */
public class ModelInFeedWeather {

	private String code;
	private String detail;

	public String getDetail() {
		return detail;
	}
	public String getCode() {
		return code;
	}
}
