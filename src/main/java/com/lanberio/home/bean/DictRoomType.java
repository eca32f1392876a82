/*
 * Turns a room type code into a localized label, reading string resources through the application
 * context held in AppConfig.
 */
package com.lanberio.home.bean;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

public class DictRoomType {

    public static String getNameByType(int type){
        if(type == 1){
            return getString(R.string.sets);
        }else if(type == 2){
            return getString(R.string.one_room);
        }else {
            return getString(R.string.one_bed);
        }
    }


    public static String getString(int resId, Object... formatArgs){
        if(resId <=0) {
            return "";
        }
        if(AppConfig.applicationContext == null){
            return "";
        }
        return AppConfig.applicationContext.getString(resId, formatArgs);
    }

}
