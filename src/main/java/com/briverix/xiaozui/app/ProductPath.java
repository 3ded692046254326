/*
 * Builds local image paths keyed by an id. The six discovery and schedule images live under
 * AppInfo.productPath, and the target-check and timeline images live under AppInfo.checkPath. Each
 * path is base + "/" + fixed prefix + id + ".png", and the base is read at call time. For example,
 * id "12" in getScheduleListPath gives productPath/Schedule_List_Icon_ScheduleID_12.png.
 */
package com.briverix.xiaozui.app;

/**
 * 获取从服务器下载的产品图片存放地址
 */
public class ProductPath {

	private static String IMAGE = ".png";

	// Discovery Product
	public static String getDiscoveryProductPath(String scheduleId) {
		return AppInfo.productPath
				+ "/Discovery_Product_ScheduleID_"
				+ scheduleId + IMAGE;
	}

	// Discovery Off
	public static String getDiscoveryOffPath(String scheduleId) {
		return AppInfo.productPath
				+ "/Discovery_Off_ScheduleID_" + scheduleId
				+ IMAGE;
	}


	// Discovery On
	public static String getDiscoveryOnPath(String scheduleId) {
		return AppInfo.productPath
				+ "/Discovery_On_ScheduleID_" + scheduleId + IMAGE;
	}

	// ScheduleCheckIconLarge :Check页面的icon图标
	public static String getScheduleCheckLargePath(String scheduleId) {
		return AppInfo.productPath
				+ "/Schedule_Check_Icon_Large_ScheduleID_"
				+ scheduleId + IMAGE;
	}

	// Schedule Check Icon Normal
	public static String getScheduleCheckNormalPath(String scheduleId) {
		return AppInfo.productPath
				+ "/Schedule_Check_Icon_Normal_ScheduleID_"
				+ scheduleId + IMAGE;
	}

	// Schedule List Icon
	public static String getScheduleListPath(String scheduleId) {
		return AppInfo.productPath
				+ "/Schedule_List_Icon_ScheduleID_"
				+ scheduleId + IMAGE;
	}

	// Target Check
	public static String getTargetCheckPath(String scheduleId) {
		// This method uses checkPath rather than productPath. The parameter is named scheduleId,
		// but the file name labels it as a target id.
		return AppInfo.checkPath + "/Check_Target_ID_"
				+ scheduleId + IMAGE;
	}


	// TimeLine
	public static String getTimeLinePath(String scheduleId) {
		return AppInfo.checkPath
				+ "/Timeline_Icon_Target_ID_" + scheduleId
				+ IMAGE;
	}
}
