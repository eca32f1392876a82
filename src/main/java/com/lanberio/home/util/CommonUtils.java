package com.lanberio.home.util;

/**
 * Older names of the text helpers.
 */
public class CommonUtils {

	public static class StringUtil extends com.lanberio.home.util.StringUtil {
	}

	public static class TextUtil extends com.lanberio.home.util.TextUtil {
	}
}
