/*
 * Holds one city or region entry, with its theme, rank and request data kept as strings, and turns
 * it into ContentValues for a database write. Getters and setters only move values;
 * toContentValues is the one place that fixes the column names.
 */
package com.lanberio.home.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class BeanCity implements Serializable {

    /**
     * type is stored as a String, so these ints match it only as text, "1" or "2".
     */
    public final static int TYPE_HOTCITY = 1;
    public final static int TYPE_CHINACITY = 2;

    private String regionId;//地区id
    private String region;//地区名
    private String lastUpdateTime;//最后修改时间
    private String appRank;//排序
    private String themeId;//主题id
    private String type;//类型 1:热门城市 2:国内城市
    private String name;
    private String appThemeType;//主题类型
    private String appUrl;//请求地址
    /**
     * Kept as one string; its inner format is not parsed here.
     */
    private String viewPointList;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getAppRank() {
        return appRank;
    }

    public void setAppRank(String appRank) {
        this.appRank = appRank;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAppThemeType() {
        return appThemeType;
    }

    public void setAppThemeType(String appThemeType) {
        this.appThemeType = appThemeType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getViewPointList() {
        return viewPointList;
    }

    public void setViewPointList(String viewPointList) {
        this.viewPointList = viewPointList;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Maps all ten fields to column keys equal to the field names. Null fields are put as null
     * values, so a row written from a partly filled city gets NULL in those columns.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("themeId", themeId);
        values.put("appUrl", appUrl);
        values.put("appThemeType", appThemeType);
        values.put("appRank", appRank);
        values.put("lastUpdateTime", lastUpdateTime);
        values.put("type", type);
        values.put("regionId", regionId);
        values.put("region", region);
        values.put("viewPointList", viewPointList);
        return values;
    }

}
