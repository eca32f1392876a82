/*
 * Response to a static-data report; it adds device and app identity fields to the inherited
 * success flag and message.
 */
package com.elmevik.vkey.response;

import java.io.Serializable;

public class StaticDataReportResponse extends BaseResponse implements Serializable {
    public String platform;
    public String model;
    public String osVersion;
    public String locale;
    public String deviceId;
    public String appId;
    public String token;
}
