/*
 * Reads a link id and coupon type from JSON. A null object leaves both fields unchanged.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

public class BeanRedLinkInfo extends BeanBase {
    public String linkId;
    public int couponType;

    public void apiFromJson(JSONObject jo) {
        if (jo != null){
            linkId = jo.optString("linkId");
            couponType = jo.optInt("couponType");
        }
    }
}
