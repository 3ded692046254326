/*
 * Request body for the statistics call; Gson sends is_first under that exact key and drops it
 * while it is null.
 */
package com.briverix.xiaozui.service.statistics;

/**
 * 获取首页统计信息POST数据Model
 * 
 */
public class ModelOutStatisticsIndex {
	private String is_first;

	public void setIs_first(String is_first) {
		this.is_first = is_first;
	}

	public String getIs_first() {
		return is_first;
	}
}
