/*
 * Maps a 1-based key to the house_type string array: key 1 gives entry 0, and keys outside the
 * array give an empty string.
 */
package com.lanberio.home.bean;

import android.content.Context;

import com.lanberio.home.R;

/**
 * 房型名称
 */
public class DictHouseType {

    public static String getNameByKey(Context context, int key) {
        String[] arrays = context.getResources().getStringArray(R.array.house_type);
        final int len = key - 1;
        return (len < 0 || len >= arrays.length) ? "" : arrays[len];
    }
}
