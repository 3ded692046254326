/*
 * One tip of a schedule template, with its sort value held as text.
 */
package com.briverix.xiaozui.service.init;

public class Tip {

	private String sort;
	private String tip;

	public String getSort() {
		return sort;
	}

	public String getTip() {
		return tip;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
