package com.lanberio.home.bean;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * One key and its text value (a JSON list of houses); stored in the local table PairValues.
 */
public class BeanPairValues implements Serializable {
    private String key;
    private String value;

    public BeanPairValues() {
    }

    public BeanPairValues(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return value;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return values;
    }
}
