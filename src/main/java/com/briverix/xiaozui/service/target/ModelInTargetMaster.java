/*
 * Reply of the master call; Gson fills master_list by its key and leaves it null when the key is
 * missing.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelInTargetMaster
 * </p>
 * <p>
 * Description:目标砖家返回数据model
 * </p>
 * 
 */

public class ModelInTargetMaster {

	private ArrayList<MasterInfo> master_list;

	public ArrayList<MasterInfo> getMaster_list() {
		return master_list;
	}
}
