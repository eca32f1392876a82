/*
 * Event entry parsed from JSON whose web address gets location and type parameters appended before
 * device info is added.
 */
package com.lanberio.home.bean;

import com.lanberio.home.api.httputils.WebUrls;

import org.json.JSONObject;

public class BeanEvent extends BeanBase {
    public String webUrl;
    public String title;
    public String pictureUrl;
    public double longitude;
    public double latitude;
    public int type;
    public int value;


    /**
     * Null input leaves the fields unchanged. Without webParam the coordinates, type and value
     * keep their values (0 on a new instance) yet still go into the address; a webParam lacking
     * longitude gives NaN. Example: webUrl "p", longitude 1.5, latitude 2.0, type 3, value 4 give
     * "p?longitude=1.5&latitude=2.0&type=3&value=4&" before withDeviceInfo.
     */
    public void parseJson(JSONObject obj) {
        if (obj != null) {
            this.pictureUrl = obj.optString("pictureUrl");
            this.title = obj.optString("title");
            this.webUrl = obj.optString("webUrl");
            JSONObject webParam = obj.optJSONObject("webParam");
            if (webParam != null) {
                this.longitude = webParam.optDouble("longitude");
                this.latitude = webParam.optDouble("latitude");
                this.type = webParam.optInt("type");
                this.value = webParam.optInt("value");
            }
            this.webUrl = WebUrls.withDeviceInfo(webUrl + "?longitude=" + longitude + "&latitude=" + latitude + "&type=" + type + "&value=" + value + "&");

        }
    }




}
