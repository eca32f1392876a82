package com.lanberio.home.bean;

import android.content.ContentValues;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Landlord story of the home page; stored in the local table OwnerStory.
 */
public class BeanOwnerStory implements Serializable {

    private String id;
    private String title;
    private String subTitle;
    private String coverPictureUrl;
    private String rank;
    private String lastUpdateTime;
    private String shareInfo;

    /** Reads the fields of the same names; missing ones stay empty. */
    public static BeanOwnerStory parseJson(JSONObject json) {
        BeanOwnerStory bean = new BeanOwnerStory();
        bean.id = json.optString("id");
        bean.title = json.optString("title");
        bean.subTitle = json.optString("subTitle");
        bean.coverPictureUrl = json.optString("coverPictureUrl");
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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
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
        values.put("subTitle", subTitle);
        values.put("coverPictureUrl", coverPictureUrl);
        values.put("rank", rank);
        values.put("lastUpdateTime", lastUpdateTime);
        values.put("shareInfo", shareInfo);
        return values;
    }
}
