package com.lanberio.home.util.pinyin_tzy;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese text for ordering: each Han character becomes its toneless syllable, other
 * letters stay; spaces dropped and upper-cased, e.g. "北京" gives "BEIJING". Needs Android 7.0 ICU.
 */
public class MessageContract {

    private static Transliterator hanToLatin;

    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin.transliterate(text).replace(" ", "").toUpperCase(Locale.ENGLISH);
    }
}
