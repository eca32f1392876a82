/*
 * Builds the localized room type names from the room_type string array in resource order, with no
 * unknown entry added.
 */
package com.lanberio.home.bean;

import com.lanberio.home.R;
import com.lanberio.home.AppConfig;

import java.util.ArrayList;

final class RoomTypeList extends ArrayList<String> {
    RoomTypeList() {
        String[] array = AppConfig.applicationContext.getResources().getStringArray(R.array.room_type);
        for (int i = 0; i < array.length; i++) {
            add(array[i]);
        }
    }
}
