/*
 * Holds one currency's exchange-rate record, starting from CNY-style defaults, and fills it from a
 * JSON object in fromJSONObject, using the COL_ constants as the JSON key names. Most fields
 * change only when their key is present, but the last three are assigned unconditionally.
 */
package com.lanberio.home.bean;

import java.util.Date;

import org.json.JSONObject;

public class BeanExchangeRate extends BeanBase {

    public static final String COL_ID = "id";
    public static final String COL_TYPE = "type";
    public static final String COL_RATE = "rate";
    public static final String COL_NAME = "name";
    public static final String COL_SYMBOL = "symbol";
    public static final String COL_CREATE_AT = "createdAt";
    public static final String COL_TYPE_NUM = "typeNum";
    public static final String COL_UPDATE_AT = "updatedAt";
    public static final String COL_PHONE_PREFIX_NUM = "phonePrefixNum";

    public int id;
    public String type = "CNY";
    public Date createdAt;
    public Date updatedAt;
    public double rate = 1;
    public String name = "";
    public String symbol = "¥";
    public int typeNum = 1;
    public String phonePrefixNum = "0086";

    public BeanExchangeRate() {

    }

    @Override
    public boolean fromJSONObject(JSONObject jsonObj) {
        if (null == jsonObj)
            return false;

        if (jsonObj.has(COL_ID))
            _id = id = jsonObj.optInt(COL_ID);

        if (jsonObj.has(COL_TYPE)) {
            type = jsonObj.optString(COL_TYPE);
        }

        if (jsonObj.has(COL_RATE)) {
            rate = jsonObj.optDouble(COL_RATE);
        }

        if (jsonObj.has(COL_NAME)) {
            name = jsonObj.optString(COL_NAME);
        }

        if (jsonObj.has(COL_SYMBOL)) {
            symbol = jsonObj.optString(COL_SYMBOL);
        }

        // An empty createdAt string clears the date to null instead of parsing it, while a missing
        // key leaves the previous value.
        if (jsonObj.has(COL_CREATE_AT)) {
            String createAtStr = jsonObj.optString(COL_CREATE_AT);
            if (!createAtStr.equals("")) {
                createdAt = strToDate1(createAtStr);
            } else {
                createdAt = null;
            }
        }
        // These three are assigned even when their keys are absent: optString then yields an empty
        // string and optInt yields 0, so the defaults of 1 for typeNum and the preset
        // phonePrefixNum are replaced.
        updatedAt = strToDate1(jsonObj.optString(COL_UPDATE_AT));
        typeNum = jsonObj.optInt(COL_TYPE_NUM);
        phonePrefixNum = jsonObj.optString(COL_PHONE_PREFIX_NUM);
        return true;
    }

}
