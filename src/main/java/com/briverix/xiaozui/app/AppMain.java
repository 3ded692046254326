/*
 * Keeps the app's session state in the static fields of AppInfo and mirrors it to a private
 * SharedPreferences file named accountInfo. readAppInfoFromPreference loads every stored value
 * into AppInfo, and each write method saves one group of AppInfo fields back, so callers set the
 * AppInfo fields first and then call the matching writer. onCreate does not load the stored
 * values; it only sets logging and analytics flags, fills PostRequest.apiCode and configures the
 * shared image loader.
 */
package com.briverix.xiaozui.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.tool.CommonImageUtil;

import java.io.File;

/**
 * 应用全局变量，操作sp的内容
 */
public class AppMain extends Application {

	/**
	 * These strings are the keys stored in the accountInfo file, with mixed casing kept as is;
	 * renaming one makes values saved under the old key unreachable, because reads then fall back
	 * to their defaults.
	 */
	private final String API = "api";
	private final String CACHE = "cache";
 
	// shared Preference store 用户帐号基本信息
	private final String USER_ACCOUNT = "UserAccount";
	private final String USER_PASSWORD = "UserPassword";
	private final String USER_ID = "UserId";
	private final String USER_NAME = "userName";
	private final String USER_TEL = "userTel";
	private final String USER_EMAIL = "userEmail";
	private final String USER_AVATAR = "UserAvatar";
	private final String USER_NICKNAME = "UserNickname";
	private final String USER_BIRTHDAY = "UserBirthday";
	private final String USER_SEX = "UserSex";
	private final String USER_LEVEL = "UserLevel";
	private final String USER_AQ = "UserAq";
	private final String USER_EQ = "UserEq";
	private final String USER_IQ = "UserIq";

	// 下载图片保存路径
	private final String APPEARANCE_PATH = "appearancePath";
	private final String PRODUCT_PATH = "productPath";
	private final String CHECK_PATH = "checkPath";
	// 福利url
	private final String WELFARE_URL = "welfareUrl";

	/**
	 * The first-use flags are read with a default of true and the init flag with a default of
	 * false. A fresh install or cleared data therefore counts as first use with no data
	 * initialized.
	 */
	private final String FLAG_FIRST_LAUNCHER = "flagFirstLauncher";
	private final String FLAG_FIRST_FEED = "flagFirstFeed";
	private final String FLAG_FIRST_LEFT = "flagFirstLeft";
	private final String FLAG_FIRST_STATISTICS = "flagFirstStatistics";
	private final String FLAG_INITDATA = "flagInitData";

	// SharedPreference file name
	private final String INFO_FILE = "accountInfo";
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.isDebug = false;
		PostRequest.apiCode = AppStatus.getVerName(this);
		MobclickAgent.setDebugMode(true);
		// Application.onCreate runs before any activity starts, so ImageLoader.getInstance() is
		// already configured when a screen first loads an image.
		initImageLoaderConfiguration(this);
	}
	
	/**
	 * 读取已存在sp中的数据
	 */
	public void readAppInfoFromPreference() {
		// Mode 0 is Context.MODE_PRIVATE. Every method here opens the same file through INFO_FILE.
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		// A missing string key reads as null. A writer that stores a null field also leaves the
		// key missing, because putString with a null value removes the key.
		AppInfo.api = sp.getString(API, null);
		AppInfo.cache = sp.getString(CACHE, null);
		AppInfo.userAccount = sp.getString(USER_ACCOUNT, null);
		AppInfo.userPassword = sp.getString(USER_PASSWORD, null);
		AppInfo.userName = sp.getString(USER_NAME, null);
		AppInfo.userId = sp.getString(USER_ID, null);
		AppInfo.userAvatar = sp.getString(USER_AVATAR, null);
		AppInfo.userNickname = sp.getString(USER_NICKNAME, null);
		AppInfo.userBirthday = sp.getString(USER_BIRTHDAY, null);
		AppInfo.userSex = sp.getString(USER_SEX, null);
		AppInfo.userTel = sp.getString(USER_TEL, null);
		AppInfo.userEmail = sp.getString(USER_EMAIL, null);
		AppInfo.userLevel = sp.getString(USER_LEVEL, null);
		AppInfo.userAq = sp.getString(USER_AQ, null);
		AppInfo.userEq = sp.getString(USER_EQ, null);
		AppInfo.userIq = sp.getString(USER_IQ, null);
		AppInfo.appearancePath = sp.getString(APPEARANCE_PATH, null);
		AppInfo.productPath = sp.getString(PRODUCT_PATH, null);
		AppInfo.checkPath = sp.getString(CHECK_PATH, null);
		AppInfo.welfareUrl = sp.getString(WELFARE_URL, null);
		AppInfo.isFirstLauncher = sp.getBoolean(FLAG_FIRST_LAUNCHER, true);
		AppInfo.isFirstFeed = sp.getBoolean(FLAG_FIRST_FEED, true);
		AppInfo.isFirstLeft = sp.getBoolean(FLAG_FIRST_LEFT, true);
		AppInfo.isFirstStatistics = sp.getBoolean(FLAG_FIRST_STATISTICS, true);
		AppInfo.isInitData = sp.getBoolean(FLAG_INITDATA, false);
		// Auto-login needs both account and password to be present. If either is missing,
		// isAutoLogin keeps its current value, which is false unless it was set earlier in the
		// process.
		if (AppInfo.userAccount != null && AppInfo.userPassword != null) {
			AppInfo.isAutoLogin = true;
		}
		LogUtil.out("isAutoLogin:" + AppInfo.isAutoLogin);
		LogUtil.out("isFirstLauncher:" + AppInfo.isFirstLauncher);
		LogUtil.out("isInitData:" + AppInfo.isInitData);
	}
 
	/**
	 * 向sp中写入AppInfo 保存整个信息
	 */
	public void writeUserAllInfo() {
		// Each of the three groups is committed separately, not as one unit. Version, save paths,
		// welfare url and flags are not included and need their own writers.
		writeAccountToPreference();
		writeUserInfoToPreference();
		writeLevelToPreference();
	}

	/**
	 * 向sp中写入API和Cache号
	 */
	public void writeVersionToPreference() {
		LogUtil.out("write Version");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(API, AppInfo.api);
		editor.putString(CACHE, AppInfo.cache);
		// commit() writes synchronously on the calling thread, and its boolean result is ignored
		// here and in every writer below, so a failed write goes unreported.
		editor.commit();
	}

	/**
	 * 向sp中写入帐号基本信息
	 */
	public void writeAccountToPreference() {
		LogUtil.out("write Account");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		// Values are stored as they are in AppInfo. If account or password is null, its key is
		// removed, and the next read does not enable auto-login.
		editor.putString(USER_ACCOUNT, AppInfo.userAccount);
		editor.putString(USER_PASSWORD, AppInfo.userPassword);
		editor.putString(USER_NAME, AppInfo.userName);
		editor.putString(USER_ID, AppInfo.userId);
		editor.commit();
	}

	/**
	 * 向sp中写入帐号个人信息
	 */
	public void writeUserInfoToPreference() {
		LogUtil.out("write UserInfo");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(USER_AVATAR, AppInfo.userAvatar);
		editor.putString(USER_NICKNAME, AppInfo.userNickname);
		editor.putString(USER_BIRTHDAY, AppInfo.userBirthday);
		editor.putString(USER_SEX, AppInfo.userSex);
		editor.putString(USER_TEL, AppInfo.userTel);
		editor.putString(USER_EMAIL, AppInfo.userEmail);
		editor.commit();
	}

	/**
	 * 向sp中写入等级信息
	 */
	public void writeLevelToPreference() {
		LogUtil.out("write Level");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(USER_LEVEL, AppInfo.userLevel);
		editor.putString(USER_AQ, AppInfo.userAq);
		editor.putString(USER_EQ, AppInfo.userEq);
		editor.putString(USER_IQ, AppInfo.userIq);
		editor.commit();
	}

	/**
	 * 向sp中写入图片保存的各种路径
	 */
	public void writeSavePathToPreference() {
		// AppearancePath and ProductPath append "/" and a file name to these values, so a stored
		// path that ends in a slash produces a double slash in every built path.
		LogUtil.out("write savePath");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(APPEARANCE_PATH, AppInfo.appearancePath);
		editor.putString(PRODUCT_PATH, AppInfo.productPath);
		editor.putString(CHECK_PATH, AppInfo.checkPath);
		editor.commit();
	}

	/**
	 * 向sp中写入福利url
	 */
	public void writeSaveWelfareUrlPathToPreference() {
		LogUtil.out("write welfareUrl");
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(WELFARE_URL, AppInfo.welfareUrl);
		editor.commit();
	}

	/**
	 * 向sp中写入是否第一次打开应用标示
	 */
	public void writeisFirstLauncherToPreference() {
		LogUtil.out("write isFirstLauncher:" + AppInfo.isFirstLauncher);
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FLAG_FIRST_LAUNCHER,AppInfo.isFirstLauncher);  // 是否是第一次打开首页
		editor.commit();
	}

	/**
	 * 向sp中写入是否初始化数据标示
	 */
	public void writeisInitDataToPreference() {
		LogUtil.out("write isInitData:" + AppInfo.isInitData);
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FLAG_INITDATA,AppInfo.isInitData);  // 是否是初始化数据
		editor.commit();
	}

	/**
	 * 向sp中写入是否第一次打开喂食的标示
	 */
	public void writeisFirstFeedToPreference() {
		LogUtil.out("write isFirstFeed:" + AppInfo.isFirstFeed);
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FLAG_FIRST_FEED,AppInfo.isFirstFeed);
		editor.commit();
	}

	/**
	 * 向sp中写入isFirstLeft标示
	 */
	public void writeisFirstLeftToPreference() {
		LogUtil.out("write FirstLeft:" + AppInfo.isFirstLeft);
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FLAG_FIRST_LEFT,AppInfo.isFirstLeft);
		editor.commit();
	}

	/**
	 * 向sp中写入是否第一次打开统计的标示
	 */
	public void writeisFirstStatisticsToPreference() {
		// Unlike the other flag writers, this one writes no log line.
		SharedPreferences sp = this.getSharedPreferences(INFO_FILE, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(FLAG_FIRST_STATISTICS, AppInfo.isFirstStatistics);
		editor.commit();
	}

	/**
	 * INITIALIZE CONFIGURATION FOR UNIVERSAL-IMAGE-LOADER
	 * @param context
	 */
	public static void initImageLoaderConfiguration(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// Downloads run on AsyncTask's thread pool, images already on disk load one at a time on
		// its serial executor, and LIFO order serves the most recent requests first. Memory holds
		// one size per image URI. Disk files sit in the StorageUtils cache directory and are named
		// by the MD5 of the URI. BaseImageDecoder(true) and writeDebugLogs turn on loader logging.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
				.taskExecutorForCachedImages(AsyncTask.SERIAL_EXECUTOR)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(true))
				.writeDebugLogs()
				.build();
		// std configuration created via Builder
		ImageLoader.getInstance().init(config);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// The system calls this when memory runs low; CommonImageUtil does the image cache
		// clearing.
		CommonImageUtil.cleanImageCache();
	}
}
