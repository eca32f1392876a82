/*
 * Returns text unless it is empty by TextUtil.isEmpty, and otherwise returns fallback, then
 * secondFallback, then defaultText, with an empty defaultText becoming "".
 */
package com.lanberio.home.util.c;

import com.lanberio.home.util.TextUtil;

public class TextFallback {
    public static String firstNonEmpty(String text, String fallback, String secondFallback, String defaultText) {
        defaultText = TextUtil.isEmpty(defaultText) ? "" : defaultText;
        if (TextUtil.isEmpty(text)) {
            text = TextUtil.isEmpty(fallback) ? (TextUtil.isEmpty(secondFallback) ? defaultText : secondFallback) : fallback;
        }
        return text;
    }
}
