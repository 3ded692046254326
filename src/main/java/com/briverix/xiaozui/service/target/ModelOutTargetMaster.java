/*
 * Request body for the master call, built only through its two constructors because it has no
 * setters.
 */
package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelOutTargetMaster
 * </p>
 * <p>
 * Description:目标砖家POST数据model
 * </p>
 * 
 * 
 */

public class ModelOutTargetMaster {
	/**
	 * 目标ID
	 */
	private String target_id;
	/**
	 * 获取的条目数
	 */
	private int number;
	/**
	 * 总的条目数
	 */
	private int total;

	/**
	 * Leaves total at 0, which Gson still writes as a primitive: new ModelOutTargetMaster("7", 10)
	 * sends target_id "7", number 10 and total 0.
	 */
	public ModelOutTargetMaster(String target_id, int number) {
		this.target_id = target_id;
		this.number = number;
	}

	public ModelOutTargetMaster(String target_id, int number, int total) {
		this.target_id = target_id;
		this.number = number;
		this.total = total;
	}

	public String getTarget_id() {
		return target_id;
	}

	public int getNumber() {
		return number;
	}

	public int getTotal() {
		return total;
	}

}
