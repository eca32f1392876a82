/*
 * Holds a coupon's picture URL and type, read by parseJson from "pictureUrl" and "couponType".
 * Null input leaves both unchanged.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

/**
* Bean of ItemRedPacket
*/
public class BeanItemRedPacket extends BeanBase {
    public String pictureUrl;
    public int mCouponType;

    public void parseJson(JSONObject jsonObject) {
        if (null == jsonObject)
            return;

        pictureUrl = jsonObject.optString("pictureUrl");
        mCouponType = jsonObject.optInt("couponType");
    }
}
