/*
 * Request body for target settings, also the base of the publish body. Only target_id is fixed by
 * the constructor; the rest come through setters.
 */
package com.briverix.xiaozui.service.target;

import java.util.ArrayList;

/**
 * <p>
 * ClassName:ModelOutTargetSetting
 * </p>
 * <p>
 * Description:设置POST数据model
 * </p>
 * 
 */
public class ModelOutTargetSetting {
	
	/**
	 * These are static, so Gson never serializes them; they are the values for is_remind, whose
	 * int default of 0 already equals CLOSE.
	 */
	public static int OPEN = 1;
	public static  int CLOSE = 0;
	/**
	 * 目标ID
	 */
	private String target_id;
	/**
	 * 是否提醒
	 */
	protected int is_remind;
	/**
	 * 金额
	 */
	private String amount;
	/**
	 * 提醒时间
	 */
	private ArrayList<Integer> remind_time;

	/**
	 * amount and remind_time start null, so Gson leaves them out of the body until their setters
	 * are called.
	 */
	public ModelOutTargetSetting(String target_id) {
		this.target_id = target_id;
	}

	public String getTarget_id() {
		return target_id;
	}

	public int getIs_remind() {
		return is_remind;
	}

	public String getAmount() {
		return amount;
	}

	public ArrayList<Integer> getRemind_time() {
		return remind_time;
	}

	public void setIs_remind(int is_remind) {
		this.is_remind = is_remind;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setRemind_time(ArrayList<Integer> remind_time) {
		this.remind_time = remind_time;
	}
}
