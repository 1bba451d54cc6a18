/*
 * Checks that a string is exactly eleven digits with a leading 1, such as 12345678901; null gives
 * false.
 */
package com.dorralor.kittygirl.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

	// 判断是否为电话号码
	public static boolean isPhoneNumber(String phone) {
		if (phone == null)
			return false;
		Pattern pattern = Pattern
				.compile("^1[0-9]\\d{9}$");
		Matcher matcher = pattern.matcher(phone);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

}
