package com.briverix.xiaozui.tool;

import android.content.Context;

import java.util.Arrays;

/**
 * 单位和格式转换
 */
public class CommonConvert {

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px 转 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * int数组转字符串, e.g. {1, 2} ---> "[1, 2]"; readers strip the brackets and split on ", ".
	 */
	public static String intToString(int[] values) {
		return Arrays.toString(values);
	}
}
