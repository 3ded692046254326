package com.briverix.xiaozui.app;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用版本信息, read from the package manager.
 */
public class AppStatus {

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Also the version of the SQLite database (the manifest's versionCode, 1 or more).
	 */
	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return 1;
		}
	}
}
