/*
 * Reply of the target list call. Gson fills target_list from the key of the same name; a missing
 * key leaves it null, while an empty JSON array yields an empty list.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelInTargetLists
 * </p>
 * <p>
 * Description:目标列表返回model
 * </p>
 * 
 */
public class ModelInTargetLists {
	/**
	 * 目标列表
	 */
	private ArrayList<TargetTarget> target_list;

	public ArrayList<TargetTarget> getTarget_list() {
		return target_list;
	}

	public void setTarget_list(ArrayList<TargetTarget> target_list) {
		this.target_list = target_list;
	}
}
