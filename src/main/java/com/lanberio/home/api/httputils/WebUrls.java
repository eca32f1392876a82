/*
 * Builds URL and script strings for web pages. withDeviceInfo appends the device type and the app
 * version from NetworkUtil, so the given URL must already end with "?" or "&". buildSetMapsScript
 * makes a JavaScript call from two coordinates: 31.2 and 121.5 give
 * "javascript:setMapsByLatlng(31.2,121.5)".
 */
package com.lanberio.home.api.httputils;

import com.lanberio.home.util.NetworkUtil;

public class WebUrls {
    public static final String TEST_URL="http://www.lodging.example/";
    public static final String URL_SUFFIX = "deviceType=android&version=";
    public static final String JAVASCRIPT_MATHOD_NAME = "javascript:setMapsByLatlng";
    /**
     * A link id is appended directly after the trailing "linkId=".
     */
    public static final String RED_PACKET_SHARED = TEST_URL+"redPacket/p_sharePacket?linkId=";
    public static String withDeviceInfo(String jsUrl) {
        return jsUrl+URL_SUFFIX+ NetworkUtil.getAppVersion();
    }

    public static String buildSetMapsScript(double lat,double lng){
        StringBuilder url = new StringBuilder();
        url.append(JAVASCRIPT_MATHOD_NAME);
        url.append("(");
        url.append(lat);
        url.append(",");
        url.append(lng);
        url.append(")");
        return url.toString();
    }

}
