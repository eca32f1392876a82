package com.lanberio.home.common.select_country.widget;

import java.text.Collator;
import java.util.Locale;

/**
 * A row of the country list: a name and its phone code. Entries sort by name in Chinese
 * collation order (by pinyin).
 */
public interface CountryEntry extends Comparable<CountryEntry> {

    String getName();

    String getPhoneCode();

    default int compareTo(CountryEntry other) {
        return Collator.getInstance(Locale.CHINA).compare(String.valueOf(getName()), String.valueOf(other.getName()));
    }
}
