/*
 * Writes log lines that start with the current time formatted by DATE_FORMAT and end with CRLF,
 * either to standard output while isDebug is set or appended to a file.
 */
package com.briverix.util.log;

import com.briverix.util.date.DateUtil;

import java.io.FileOutputStream;

public final class LogUtil {

	public static boolean isDebug = false;
	public static String DATE_FORMAT = "[yyyy/MM/dd HH:mm:ss:SSS]";
	public static String lOG_FILE_NAME = "Log.txt";

	public static void out(String content) {
		if (isDebug) {
			System.out.println(DateUtil.getSystemTime(DATE_FORMAT) + content
					+ "\r\n");
		}
	}

	/**
	 * The file is opened in append mode, so earlier lines are kept; any failure goes to out, which
	 * prints it only when isDebug is true.
	 */
	public static void write(String content, String path) {
		try (FileOutputStream logStream = new FileOutputStream(
					path, true)) {
			logStream.write((DateUtil.getSystemTime(DATE_FORMAT) + content
					+ "\r\n").getBytes());
			logStream.flush();
			logStream.close();
		} catch (Exception e) {
			out(e.getMessage());
		}
	}
}
