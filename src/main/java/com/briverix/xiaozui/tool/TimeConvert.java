/*
 * Turns timestamps into display strings (clock time, date, relative age) and parses "H:mm" strings
 * and second counts within a day. Ten-digit second strings become milliseconds by appending "000".
 * getDiffer compares two millisecond values by calendar day in the default time zone and returns 0
 * to 3, or -1 otherwise. The getDisplayTime overloads and getBetweenDays pick their wording from
 * that result, while the remaining helpers split hours and minutes or map a second of the day to a
 * period code.
 */
package com.briverix.xiaozui.tool;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeConvert {
	/**
	 * 10位秒级时间转时间，如：2014年1月17日 20:56 ---> 20:56
	 */
	public static String getTime(String seconds) {
		String times;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
		// Appending "000" multiplies the seconds by 1000 without arithmetic, e.g. "1389963360"
		// becomes 1389963360000 ms; a non-digit string makes parseLong throw
		// NumberFormatException, and formatting uses the default time zone.
		String sd = sdf.format(new Date(Long.parseLong(seconds + "000")));
		times = sd;
		return times;
	}
	
	/**
	 * 10位秒级时间转日期，如：2014年1月17日 20:56 ---> 01/17
	 */
	public static String getDate(String seconds) {
		String times;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.CHINA);
		String sd = sdf.format(new Date(Long.parseLong(seconds + "000")));
		times = sd;
		return times;
	}
	
	/**
	 * 10位秒级时间转日期时间，如：2014年1月17日 20:56 ---> 01/17 20:56
	 */
	public static String getDateAndTime(String seconds) {
		String times;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
		String sd = sdf.format(new Date(Long.parseLong(seconds + "000")));
		times = sd;
		return times;
	}
	
	/**
	 * 时间显示等级, 输入10位秒级反馈时间和服务器时间，返回时间文本
	 */
	public static String getDisplayTime(String createTime,String currentTime) {
		String disPlayTime;
		// Both arguments are second strings; a creation time later than the current time makes
		// getDiffer return -1, so it falls through to the full date below.
		long differ = TimeConvert.getDiffer(createTime + "000",
				String.valueOf(currentTime) + "000");
		/**
		 * 按时间差大小显示
		 */
		if (0L == differ) {			//今天
			long create = Long.parseLong(createTime);
			long current = Long.parseLong(currentTime);
			// The buckets use the raw second difference inside the same calendar day: 900 s gives
			// "10分钟前", 2000 s gives "30分钟前", 5000 s gives "1小时前", and 7200 s or more gives "今天
			// HH:mm".
			if (current - create < 600) {
				disPlayTime = "刚刚";
			}else if(current - create < 1800){
				disPlayTime = "10分钟前";
			}else if(current - create < 3600){
				disPlayTime = "30分钟前";
			}else if(current - create < 7200){
				disPlayTime = "1小时前";
			}else {
				disPlayTime = "今天 " + TimeConvert.getTime(createTime);
			}
		} else if (1L == differ) {
			disPlayTime = "昨天  " + TimeConvert.getTime(createTime);
		} else if (2L == differ) {
			disPlayTime = "前天  " + TimeConvert.getTime(createTime);
		} else {
			// A difference of 3 days and a result of -1 (more than 3 days, or a future time) both
			// show "MM/dd HH:mm".
			disPlayTime = getDateAndTime(createTime);
		}
		return disPlayTime;
	}
	/**
	 * 时间显示等级, 输入10位秒级反馈时间，与本地当前时间比较，返回时间文本
	 */
	public static String getDisplayTime(String createTime) {
		String disPlayTime = null;
		// This value is already in milliseconds, so unlike createTime it gets no "000" suffix.
		final String currentTime = String.valueOf(System.currentTimeMillis());
		String createTime_13 = createTime + "000";
		long differ = TimeConvert.getDiffer(createTime_13,
				String.valueOf(currentTime ));
		/**
		 * 按时间差大小显示
		 */
		switch ((int)differ) {
		case 0:			//今天
			long create = Long.parseLong(createTime_13);
			long current = Long.parseLong(currentTime);
			// The millisecond gap is reduced to whole seconds: 150 s gives "2分钟前", and 5400 s
			// gives 5400/60/60 = 1, so "1小时前".
			long subtraction = (current - create)/1000;
			if(subtraction<60){
				disPlayTime = "刚刚";
			}else if(subtraction<3600){
				disPlayTime = subtraction/60+"分钟前";
			}else {
				disPlayTime = subtraction/60/60+"小时前";
			}
			break;
		case 3:
		case 2:
		case 1:
			// Days 1 to 3 all read "N天前", e.g. 2 gives "2天前".
			disPlayTime = (int)differ+"天前";	
			break;
		// getDiffer returns only -1 to 3, so these cases cover every result; -1 (older than 3
		// days, or in the future) shows month and day only.
		case -1:
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
			disPlayTime =  sdf.format(new Date(Long.parseLong(createTime_13)));
			break;
		}
		return disPlayTime;
	}
	/**
	 * 输入10位秒级时间，与本地当前时间比较，返回相隔天数文本
	 */
	public static String getBetweenDays(String createTime) {
		String disPlayTime;
		long differ = TimeConvert.getDiffer(createTime + "000",
				String.valueOf(System.currentTimeMillis()));
		/**
		 * 按时间差大小显示
		 */
		if (0L == differ) {			//今天
			disPlayTime = "今天";
		} else if (1L == differ) {
			disPlayTime = "昨天 ";
		} else if (2L == differ) {
			disPlayTime = "前天 ";
	
		} else {
			// A difference of 3 days, or a result of -1, shows "MM/dd".
			disPlayTime = getDate(createTime);
		}
		return disPlayTime;
	}

	
	
	/**
	 * 
	 * @param time1
	 *            毫秒级
	 * @param time2
	 *            毫秒级
	 * @return 日期差(0~3)，超过3天返回-1
	 */
	public static int getDiffer(String time1, String time2) {
		// Moves c1 forward one day at a time, up to three times, and after each step compares
		// year, month and day of month with c2; the first match gives the step count. Comparing
		// fields instead of subtracting milliseconds makes 23:59 and 00:01 of the next day one day
		// apart. Calendar.add rolls the month and year over, so Dec 31 plus one day matches Jan 1.
		int differ = -1;
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		long t1 = Long.parseLong(time1);
		long t2 = Long.parseLong(time2);
		c1.setTime(new Date(t1));
		c2.setTime(new Date(t2));
		if ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
				&& (c1.get(Calendar.DAY_OF_MONTH) == c2
						.get(Calendar.DAY_OF_MONTH))) {
			differ = 0;
		} else {
			c1.add(Calendar.DAY_OF_MONTH, 1);
			if ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
					&& (c1.get(Calendar.DAY_OF_MONTH) == c2
							.get(Calendar.DAY_OF_MONTH))) {
				differ = 1;
			} else {
				c1.add(Calendar.DAY_OF_MONTH, 1);
				if ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
						&& (c1.get(Calendar.DAY_OF_MONTH) == c2
								.get(Calendar.DAY_OF_MONTH))) {
					differ = 2;
				}else{
					c1.add(Calendar.DAY_OF_MONTH, 1);
					if ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
							&& (c1.get(Calendar.DAY_OF_MONTH) == c2
									.get(Calendar.DAY_OF_MONTH))) {
						differ = 3;
					}
				}
			}
		}
		return differ;
	}
	
	
	
	
	
	
	/**
	 * 秒转时间
	 */
	public static String getDayTime(String seconds) {
		String times;
		if(TextUtils.isEmpty(seconds)){
			times = null;
		}else {
			// The hour is not wrapped at 24, e.g. 90000 gives "25:00". A non-empty, non-numeric
			// string throws NumberFormatException uncaught.
			int sec = Integer.parseInt(seconds);
			int hour = sec/3600;//小时是秒除3600
			String min = String.valueOf((sec-(hour*3600))/60);  //分钟
			// A minute under 10 is padded, e.g. 7200 gives "2:00" and 75900 gives "21:05".
			if (min.length() == 1) {
				min = "0" + min;
			}
			times = hour + ":" + min;
		}
		return times;
	}
	
	/**
	 * 时间转秒(时间限定为24小时以内)
	 * @param time
	 * @return 秒 
	 */
	public static long getTimeSeconds(String time) {
		long second = 0;
		try {
		String[] split = time.split(":");
		// "8:30" gives 8*3600 + 30*60 = 30600. Only NumberFormatException is caught; input without
		// ":" throws ArrayIndexOutOfBoundsException out of this method.
		second = Integer.parseInt(split[0])*60*60 + Integer.parseInt(split[1])*60;
		} catch (NumberFormatException e) {
		    e.printStackTrace();
		}
		return second;

	}
	/**
	 * 时间转时(时间限定为24小时以内)
	 * @param time
	 * @return 时 
	 */
	public static int getTimeHour(String time) {
		int hour = 0;
	    try {
			String[] split = time.split(":");
			hour = Integer.parseInt(split[0]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return hour;
	}
	/**
	 * 时间转分(时间限定为24小时以内)
	 * @param time
	 * @return 分  
	 */
	public static int getTimeMinute(String time) {
		int minute = 0;
		try {
			String[] split = time.split(":");
			// As in getTimeSeconds, input without ":" throws past this catch, and digits that fail
			// to parse return 0.
			minute = Integer.parseInt(split[1]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return minute;
	}
	/**
	 * 由秒获取小时
	 * @param seconds 秒
	 * @return 小时   
	 */
	public static int getHourFromSeconds(int seconds) {
		int hour = 0;
		hour = seconds/3600;//小时是秒除3600
		return hour;
	}
	/**
	 * 由秒获取分钟
	 * @param seconds 秒
	 * @return 分钟    
	 */
	public static int getMinuteFromSeconds(int seconds) {
		int min = 0;
		int hour = seconds/3600;
		// For non-negative input this equals seconds % 3600 / 60, e.g. 30600 gives hour 8 and
		// (30600-28800)/60 = 30.
		min = (seconds-(hour*3600))/60;//分钟是总秒数对3600（一小时的秒数）取余可得
		return min;
	}
	/**
	 * 计算当前时间对应课程
	 * @param currentTime 距离一天开始的秒数  
	 * @return 
	 * 		0：课间，1：上午，2：下午，3：晚自习，4：非一天的时间
	 */
	public static int getCurrentTime(int currentTime){
		int time_now = 0;
		// The bounds are seconds from the start of the day (23400 = 6:30, 36000 = 10:00, 54000 =
		// 15:00, 64800 = 18:00). Lower bounds are exclusive and upper bounds inclusive, so 36000
		// gives 1 and 36001 gives 2; anything at or below 23400, or above 64800, gives 4.
		if (currentTime > 23400 && currentTime <= 36000) {
			time_now = 1;
		} else if (currentTime > 36000 && currentTime <= 54000) {
			time_now = 2;
		} else if (currentTime > 54000 && currentTime <= 64800) {
			time_now = 3;
		} else if (currentTime <= 64800 && currentTime > 23400) {
			time_now = 0;
		} else {
			time_now = 4;
		}
		return time_now;
	}
	/**
	 * 计算当前时间对应课程
	 * @param currentTime 距离一天开始的秒数  
	 * @return 
	 * 		0：课间，1：上午，2：下午，3：晚自习，4：非一天的时间
	 */
	public static int getCurrentTime(String currentTime){
		int time_now = 0;
		try {
			int currentTime_int = Integer.parseInt(currentTime);
			// An unparseable string is printed and the method returns 0.
			time_now = getCurrentTime(currentTime_int);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return time_now;
	}
}
