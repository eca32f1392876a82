/*
 * Holds a share title, description and picture URL read from JSON. A null object leaves the fields
 * unchanged, and missing keys become empty strings.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

public class BeanRedPacketShare extends BeanBase {
    public String title;
    public String description;
    public String pictureUrl;

    public void apiFromJson(JSONObject jo) {
        if (jo != null) {
            title = jo.optString("title");
            description = jo.optString("description");
            pictureUrl = jo.optString("pictureUrl");
        }
    }
}
