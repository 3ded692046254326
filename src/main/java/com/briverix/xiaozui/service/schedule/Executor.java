/*
 * Holds one executor id. ModelOutScheduleCreate keeps these in executor_list, where Gson writes
 * each one as {"executor_id":"..."}.
 */
package com.briverix.xiaozui.service.schedule;

import java.io.Serializable;

public class Executor implements Serializable{
	
	private static final long serialVersionUID = 3758882223041917476L;

	private String executor_id;

	public Executor(String executorId)
	{
		this.executor_id = executorId;
	}
	
	public String getExecutor_id() {
		return executor_id;
	}
}
