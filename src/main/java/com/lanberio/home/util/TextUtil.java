/*
 * Checks strings for emptiness, with "null" and a set of "not set" markers treated as empty, and
 * reads text from TextViews with spaces trimmed or removed.
 */
package com.lanberio.home.util;

import android.widget.TextView;

public class TextUtil {

    public static boolean isEmpty(CharSequence s) {
        // Matches "null" in any case, so "NULL" and "Null" count as empty too.
        if (s == null || s.length() == 0 || "null".equalsIgnoreCase(s.toString())) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyOrUnset(CharSequence s) {
        // The three "not set" markers must match exactly, while "null" is matched in any case.
        if (s == null || s.length() == 0 || "null".equalsIgnoreCase(s.toString())
                || "未设置".equals(s) || "未設定".equals(s) || "未設置".equals(s)) {
            return true;
        }
        return false;
    }

    public static String getTrimmedText(TextView tv) {
        return tv.getText().toString().trim();
    }

    public static String getTextNoSpaces(TextView tv) {
        // Trims the ends, then removes only ASCII spaces, so " a b " becomes "ab" and tabs are
        // kept.
        return tv.getText().toString().trim().replaceAll(" ", "");
    }
}
