/*
 * Static helpers that read the current wall-clock time, either formatted with a SimpleDateFormat
 * pattern or as epoch milliseconds.
 */
package com.briverix.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
	public static String getSystemTime(String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date curDate = new Date(System.currentTimeMillis());
		return dateFormat.format(curDate);
	}

	public static long getSystemTime() {
		return System.currentTimeMillis();
	}
}
