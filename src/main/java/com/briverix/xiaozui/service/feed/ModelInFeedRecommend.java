/*
 * Read-only result holder with one string field, detail.
 */
package com.briverix.xiaozui.service.feed;

/**
 * 文件名: ModelInFeedRecommend
 * 结果参数
 */
public class ModelInFeedRecommend {

	private String detail;
	public String getDetail() {
		return detail;
	}

}
