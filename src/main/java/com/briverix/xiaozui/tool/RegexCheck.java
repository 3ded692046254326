/*
 * Checks input formats with precompiled regular expressions; each check returns false for null
 * instead of throwing.
 */
package com.briverix.xiaozui.tool;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexCheck {

	/**
	 * Matches "1" followed by exactly ten digits, e.g. "12345678901"; spaces, a "+" prefix or a
	 * twelfth digit fail.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	/**
	 * Any 6 to 16 characters that are not whitespace, symbols included.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

	/**
	 * 11位手机号, 以1开头
	 */
	public static boolean checkPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 密码: 6到16位, 不含空白
	 */
	public static boolean checkPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}
}
