/*
 * Request data for a schedule check, serialized by ActionScheduleCheck's constructor into the
 * body. Every field except the static REFRESH becomes a JSON key.
 */
package com.briverix.xiaozui.service.schedule;

public class ModelOutScheduleCheck {

	public static final int REFRESH = 1;

	private String template_id;
	private String content;
	private String ctime;
	private int amount;
	private int version_update;

	/**
	 * Leaves ctime null, so Gson omits it, while content is sent as an empty string and
	 * version_update as 0 unless set.
	 */
	public ModelOutScheduleCheck(String templateId, int checkAmount) {
		this.template_id = templateId;
		this.content = "";
		this.amount = checkAmount;
	}
	
	public ModelOutScheduleCheck(String templateId, String scheduleCtime, int checkAmount) {
		this.template_id = templateId;
		this.ctime = scheduleCtime;
		this.content = "";
		this.amount = checkAmount;
	}

	/**
	 * @return the template_id
	 */
	public String getTemplate_id() {
		return template_id;
	}
	
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the ctime
	 */
	public String getCtime() {
		return ctime;
	}

	/**
	 * @return the version_update
	 */
	public int getVersion_update() {
		return version_update;
	}

	/**
	 * @return the amount
	 */
	public int getAmount() {
		return amount;
	}
	
	/**
	 * Must be called before the object reaches ActionScheduleCheck, whose constructor serializes
	 * it immediately.
	 */
	public void setVersion_update(int version_update) {
		this.version_update = version_update;
	}
}
