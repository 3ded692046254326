package com.briverix.xiaozui.app;

/**
 * 应用信息
 * 
 */
public class AppInfo {

	/**
	 * 用户帐号基本信息
	 */

	// api号和cache号
	public static String api;
	/**
	 * Every field is a process-wide static with no locking. AppMain.readAppInfoFromPreference
	 * fills them, and the strings stay null until then or when no value was stored.
	 */
	public static String cache;

	public static String userAccount; // 帐号
	public static String userPassword;// 密码
	public static String userName;// 姓名
	public static String userId; // 用户ID
	public static String userCode; // 用户编码

	// 用户基本信息
	public static String userAvatar;// 头像ID
	public static String userNickname;// 昵称
	public static String userBirthday;// 生日
	public static String userSex;// 性别
	public static String userTel;// 电话
	public static String userEmail;// email

	// 等级信息
	public static String userLevel; // 等级ID
	public static String userAq;
	public static String userEq;
	public static String userIq;

	/**
	 * 下载图片保存路径
	 * appearancePath:存放等级ID，头像图片和升级场景图片
	 * productPath:存放检测场景，临时目标场景，release场景和暂停场景图片
	 * checkPath:存放目标检测图片和时间线图标
	 */
	public static String appearancePath;
	public static String productPath;
	public static String checkPath;	
	//福利url
	public static String welfareUrl;

	/**
	 * readAppInfoFromPreference sets this true when both account and password are stored, and
	 * never sets it back to false.
	 */
	public static boolean isAutoLogin = false; // 是否自动登录
	public static boolean isInitData = false; // 初始化数据是否完成 
	public static boolean isFirstLauncher; // 是否是第一次打开软件
	public static boolean isFirstFeed; // 是否是第一打开喂食页面
	public static boolean isFirstLeft;
	public static boolean isFirstStatistics; // 是否是第一次打开统计页面

	public static int widthPixels; //屏幕的像素宽度
	public static int heightPixels; //屏幕像素高度
}
