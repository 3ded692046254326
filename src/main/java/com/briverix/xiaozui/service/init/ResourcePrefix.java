/*
 * Resource path data from the init reply, held in ModelInInitData under the key resource_prefix.
 */
package com.briverix.xiaozui.service.init;

public class ResourcePrefix {
//系统资源路径数据
	private String appearance;
	private String product;
	private String check;

	public String getAppearance() {
		return appearance;
	}

	public String getProduct() {
		return product;
	}

	public String getCheck() {
		return check;
	}
}
