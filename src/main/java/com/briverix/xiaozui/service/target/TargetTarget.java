/*
 * Serializable record holding a target together with the user's progress on it: name, icon,
 * limits, unit, streak and reach counts, reminder settings and an amount. It is a plain holder,
 * and each setter just stores its argument. Several fields (icon, description, lower limit,
 * default, finished) can be read here but not changed.
 */
package com.briverix.xiaozui.service.target;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetTarget implements Serializable{
	private static final long serialVersionUID = 3639132801937500948L;
	/**
	 * Unlike the same-named constants in TargetDetail, these two are not final, so code elsewhere
	 * can reassign them at run time.
	 */
	public static int OPEN =1;
	public static int CLOSE =0;
	private String target_id;
	private String target_name;
	private String target_icon;
	/**
	 * Follower count is kept as a String here, whereas TargetDetail keeps follow as an int, so
	 * values moving between the two need converting.
	 */
	private String target_follow;
	private String target_desc;
	private int target_upper_limit;
	private int target_lower_limit;
	private int target_default;
	private String target_unit;
	private int insist_days;
	private int reach_count;
	private int is_remind;
	private ArrayList<Integer> remind_time;
	private int amount;
	private int finished;
	
	public String getTarget_id() {
		return target_id;
	}
	public String getTarget_name() {
		return target_name;
	}
	public String getTarget_icon() {
		return target_icon;
	}
	public String getTarget_follow() {
		return target_follow;
	}
	public String getTarget_desc() {
		return target_desc;
	}
	public int getTarget_upper_limit() {
		return target_upper_limit;
	}
	public int getTarget_lower_limit() {
		return target_lower_limit;
	}
	public int getTarget_default() {
		return target_default;
	}
	public String getTarget_unit() {
		return target_unit;
	}
	public int getInsist_days() {
		return insist_days;
	}
	public int getReach_count() {
		return reach_count;
	}
	public int getIs_remind() {
		return is_remind;
	}
	public ArrayList<Integer> getRemind_time() {
		return remind_time;
	}
	public int getAmount() {
		return amount;
	}
	public int getFinished() {
		return finished;
	}
	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}
	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}
	public void setTarget_follow(String target_follow) {
		this.target_follow = target_follow;
	}
	public void setTarget_upper_limit(int target_upper_limit) {
		this.target_upper_limit = target_upper_limit;
	}
	public void setTarget_unit(String target_unit) {
		this.target_unit = target_unit;
	}
	public void setInsist_days(int insist_days) {
		this.insist_days = insist_days;
	}
	public void setReach_count(int reach_count) {
		this.reach_count = reach_count;
	}
	public void setIs_remind(int is_remind) {
		this.is_remind = is_remind;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getRemind_time.
	 */
	public void setRemind_time(ArrayList<Integer> remind_time) {
		this.remind_time = remind_time;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
}
