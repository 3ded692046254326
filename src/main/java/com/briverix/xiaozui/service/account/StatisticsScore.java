/*
 * Serializable pair of ints, score and percent, which Gson fills from the statistics object of the
 * homepage reply.
 */
package com.briverix.xiaozui.service.account;

import java.io.Serializable;

public class StatisticsScore  implements Serializable {
	private static final long serialVersionUID = 3282419250964891452L;
	private int score;
	private int percent;
	public int getScore() {
		return score;
	}
	public int getPercent() {
		return percent;
	}
}
