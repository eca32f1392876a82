package com.lanberio.home.bean;

import android.content.ContentValues;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Home page banner; stored in the local table Banners.
 */
public class BeanBanner implements Serializable {

    private String id;
    private String title;
    private String description;
    private String pictureUrl;
    private String jumpUrl;
    private String jumpType;
    private String rank;
    private String lastUpdateTime;
    private String shareInfo;

    /** Reads the fields of the same names; missing ones stay empty. */
    public static BeanBanner parseJson(JSONObject json) {
        BeanBanner bean = new BeanBanner();
        bean.id = json.optString("id");
        bean.title = json.optString("title");
        bean.description = json.optString("description");
        bean.pictureUrl = json.optString("pictureUrl");
        bean.jumpUrl = json.optString("jumpUrl");
        bean.jumpType = json.optString("jumpType");
        bean.rank = json.optString("rank");
        bean.shareInfo = json.optString("shareInfo");
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    /** The row of the local table (column names are the field names). */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("description", description);
        values.put("pictureUrl", pictureUrl);
        values.put("jumpUrl", jumpUrl);
        values.put("jumpType", jumpType);
        values.put("rank", rank);
        values.put("lastUpdateTime", lastUpdateTime);
        values.put("shareInfo", shareInfo);
        return values;
    }
}
