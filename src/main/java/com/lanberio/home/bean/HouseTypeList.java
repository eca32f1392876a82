/*
 * Builds the localized house type names from the house_type string array, with the unknown label
 * inserted first at index 0.
 */
package com.lanberio.home.bean;

import com.lanberio.home.R;
import com.lanberio.home.AppConfig;

import java.util.ArrayList;

final class HouseTypeList extends ArrayList<String> {

    HouseTypeList() {
        String[] array = AppConfig.applicationContext.getResources().getStringArray(R.array.house_type);
        add(AppConfig.applicationContext.getString(R.string.unknown));
        for (int i = 0; i < array.length; i++) {
            add(array[i]);
        }
    }
}
