/*
 * Names the analytics event ids as string constants: feed-page events, several single entries and
 * the main-screen event. The fields are public static but not final, so code can reassign them at
 * runtime and they are not compile-time constants.
 */
package com.briverix.xiaozui.app;

/**
 * 应用统计
 * 
 */
public class AppAnalysis {

	//喂食统计
	public static String FEED_DRINK_CLICK = "feedDrinkClick";
	public static String FEED_FRUIT_CLICK = "feedFruitClick";
	public static String FEED_SLEEP_CLICK = "feedSleepClick";
	public static String FEED_YSY_CLICK = "feedYsyClick";
	public static String FEED_FRIEND_AVATER = "feedFriendAvater";
	public static String FEED_CAMERA_CLICK = "feedCameraClick";
	public static String FEED_CAMERA_UP = "feedCameraUp";
	
	
	public static String FIND_SCANNER = "findScanner";
	public static String BRIVERIX_SHOP = "shop";
	public static String MY_AVATAR = "myAvatar";
	public static String LEVEL_IAMGE = "LevelIamge";
	public static String REGISTER_CLICK = "registerClick";
	
	//首页统计
	public static String IN_MAINACTIVITY = "mainActivity";
	
	public static String SCHEDULE_CHECK = "scheduleCheck";
}
