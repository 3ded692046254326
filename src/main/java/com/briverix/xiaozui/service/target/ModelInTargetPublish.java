/*
 * Reply of the publish call, also extended by ModelInTargetDelete, so both read check_list from
 * the JSON.
 */
package com.briverix.xiaozui.service.target;

import com.briverix.xiaozui.service.account.Check;

import java.util.ArrayList;

/**
 * 发布目标返回数据model
 * 
 */
public class ModelInTargetPublish {
	/**
	 * 打卡情况列表
	 */
	private ArrayList<Check> check_list;

	public ArrayList<Check> getCheck_list() {
		return check_list;
	}

}
