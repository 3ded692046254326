/*
 * Request body naming the target to delete; Gson writes it as one target_id key and omits it if
 * null.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetDelete
 * </p>
 * 
 */
public class ModelOutTargetDelete {
	/**
	 * 目标ID
	 */
	private String target_id;

	public ModelOutTargetDelete(String target_id) {
		this.target_id = target_id;
	}

	public String getTarget_id() {
		return target_id;
	}

}
