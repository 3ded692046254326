/*
 * Builds a level image path as AppInfo.appearancePath + "/" + prefix + levelId + ".png". For
 * example, levelId "3" in getAvatarUrl gives base/Avatar_Level_ID_3.png. A null base becomes the
 * text "null".
 */
package com.briverix.xiaozui.app;

/**
 * 获取从服务器下载的外貌道具存放地址
 * 
 */
public class AppearancePath {

	private static String IMAGE = ".png";

	public static String getAppearanceUrl(String levelId) {
		return AppInfo.appearancePath + "/Appearance_Level_ID_"
				+ levelId + IMAGE;
	}

	public static String getAvatarUrl(String levelId) {
		return AppInfo.appearancePath + "/Avatar_Level_ID_"
				+ levelId + IMAGE;
	}

	public static String getLevelUpUrl(String levelId) {
		return AppInfo.appearancePath + "/Level_Up_Level_ID_"
				+ levelId + IMAGE;
	}
}
