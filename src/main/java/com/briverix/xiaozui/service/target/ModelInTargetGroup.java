/*
 * Reply of the group call; Gson fills target_group_list by that key and leaves it null, not empty,
 * when the key is absent.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelInTargetGroup
 * </p>
 * <p>
 * Description:目标分组返回model
 * </p>
 * 
 */
public class ModelInTargetGroup {
	private ArrayList<TargetGroup> target_group_list;

	public ArrayList<TargetGroup> getTarget_group_list() {
		return target_group_list;
	}

}
