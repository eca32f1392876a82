package com.lanberio.home.util;

/**
 * TextUtil under the name some callers use (isEmpty also treats "null" as empty), plus isBlank.
 */
public class StringUtil extends TextUtil {

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
