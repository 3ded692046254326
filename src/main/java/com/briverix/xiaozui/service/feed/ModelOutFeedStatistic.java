/*
 * Request holder with one id string, u_id, set at construction.
 */
package com.briverix.xiaozui.service.feed;

public class ModelOutFeedStatistic {

	private String u_id; // 朋友id

	public ModelOutFeedStatistic(String u_id) {
		this.u_id = u_id;
	}

	public String getU_id() {
		return u_id;
	}

}
