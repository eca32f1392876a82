/*
 * A guest review of a house with per-aspect scores, the owner's reply and attached pictures,
 * filled from one JSON object. getInfoFromJSONObject copies the core fields only when their keys
 * exist, then always recomputes the owner-reply, stay and picture fields and the derived display
 * strings. The static helper builds relative get.php addresses from a face-image name, picture
 * type and size.
 */
package com.lanberio.home.bean;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanComment extends BeanBase implements Serializable {

    /**
     * Key constants shared by the parser and getAttrJSONArray.
     */
    public static final String COLID = "id";
    public static final String COLUSERID = "userId";
    public static final String COLOWNERID = "ownerId";
    public static final String COLHOUSEID = "houseId";
    public static final String COLORDERID = "orderId";
    public static final String COLHEALTHDEGREE = "healthDegree";
    public static final String COLSAFETYDEGREE = "safetyDegree";
    public static final String COLDESCMEETDEGREE = "descMeetDegree";
    public static final String COLTRAFCONVDEGREE = "trafConvDegree";
    public static final String COLCOSTPERFDEGREE = "costPerfDegree";
    public static final String COLCONTENT = "content";
    public static final String COLCREATEDAT = "createdAt";
    public static final String COLUPDATEDAT = "updatedAt";
    public static final String TAG = "BeanComment";
    public static final String COLUSERFACEURL = "faceUrl";
    public static final String COLUSERNICKNAME = "nickName";
    public int userId;
    public int ownerId;
    public int houseId;
    public int orderId;
    public int healthDegree;
    public int safetyDegree;
    public int descMeetDegree;
    public int trafConvDegree;
    public int costPerfDegree;
    public String content;
    public Date createdAt;
    /**
     * Raw createdAt text kept next to the parsed Date.
     */
    public String createdAtTime;
    public Date updatedAt;
    public String userFaceUrl;
    public String userNickName;
    public String mCheckInTime;
    public String mHouseName;
    public int cleanDegree;
    public int communicateDegree;
    public int ruleDegree;
    public String stayTime;
    public String replyTime;
    public Date ownerCreatedAt;
    public String ownerComment;
    public String ownerNickName;
    /**
     * Not touched by the parser; false on a new instance.
     */
    public boolean isExpand;
    public int hasUserComment;
    public int hasOwnerComment;
    public String headUrl;
    /**
     * Picture addresses carrying a large-size suffix; urlList holds the same addresses without it.
     */
    public ArrayList<String> pictureList = new ArrayList<>();
    public ArrayList<String> urlList = new ArrayList<>();

    /**
     * json must be non-null. Keys checked with has keep their previous values when absent; the
     * unguarded lines further down instead reset their fields to optInt's 0 or optString's "" on
     * every call.
     */
    public void getInfoFromJSONObject(JSONObject json) {
        if (json.has(COLID)) {
            // The id goes into the inherited _id, not a field of this class.
            super._id = json.optInt(COLID);
        }
        if (json.has(COLUSERID)) {
            this.userId = json.optInt(COLUSERID);
        }
        if (json.has(COLOWNERID)) {
            this.ownerId = json.optInt(COLOWNERID);
        }
        if (json.has(COLHOUSEID)) {
            this.houseId = json.optInt(COLHOUSEID);
        }
        if (json.has(COLORDERID)) {
            this.orderId = json.optInt(COLORDERID);
        }
        if (json.has(COLHEALTHDEGREE)) {
            this.healthDegree = json.optInt(COLHEALTHDEGREE);
        }
        if (json.has(COLSAFETYDEGREE)) {
            this.safetyDegree = json.optInt(COLSAFETYDEGREE);
        }
        if (json.has(COLDESCMEETDEGREE)) {
            this.descMeetDegree = json.optInt(COLDESCMEETDEGREE);
        }
        if (json.has(COLTRAFCONVDEGREE)) {
            this.trafConvDegree = json.optInt(COLTRAFCONVDEGREE);
        }
        if (json.has(COLCOSTPERFDEGREE)) {
            this.costPerfDegree = json.optInt(COLCOSTPERFDEGREE);
        }
        if (json.has(COLCONTENT)) {
            this.content = json.optString(COLCONTENT);
        }
        if (json.has(COLCREATEDAT)) {
            this.createdAt = DateUtils.parseDate(json.optString(COLCREATEDAT));
            this.createdAtTime = json.optString(COLCREATEDAT);
        }
        if (json.has(COLUPDATEDAT)) {
            this.updatedAt = DateUtils.parseDate(json.optString(COLUPDATEDAT));
        }
        if (json.has(COLUSERFACEURL)) {
            this.userFaceUrl = json.optString(COLUSERFACEURL);
        }
        if (json.has(COLUSERNICKNAME)) {
            this.userNickName = json.optString(COLUSERNICKNAME);
        }
        // These lines run for any input, so missing keys reset the fields rather than keeping
        // earlier values.
        this.cleanDegree = json.optInt("cleanDegree");
        this.communicateDegree = json.optInt("communicateDegree");
        this.ruleDegree = json.optInt("ruleDegree");
        this.ownerNickName = json.optString("ownerNickName");
        this.ownerCreatedAt = DateUtils.parseDate(json.optString("ownerCreatedAt"));
        this.ownerComment = json.optString("ownerComment");
        this.hasOwnerComment = json.optInt("hasOwnerComment");
        this.hasUserComment = json.optInt("hasUserComment");
        this.mCheckInTime = json.optString("startDate");
        // The formatted check-in date gets the suffix "入住" and the formatted reply date gets "回复".
        this.stayTime = DateUtils.formatDate(mCheckInTime) + "入住";
        this.replyTime = DateUtils.formatDate(json.optString("ownerCreatedAt")) + "回复";
        this.mHouseName = json.optString("houseTitle");
        // Must stay below the faceUrl step, since it reads userFaceUrl; the face name goes into pn
        // with picture type 0 and the small size.
        headUrl = "http://image.host.example/get.php?pn=" + userFaceUrl + "&pt=0&st=small";

        JSONArray jsonArray = json.optJSONArray("pictureList");
        // pictureList is replaced on each call.
        pictureList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Example: an entry whose url is "a.jpg" adds "a.jpg?pt=1&st=large" to pictureList
                // and "a.jpg" to urlList.
                String url = jsonObject.optString("url", "");
                pictureList.add(url + "?pt=1&st=large");
                urlList.add(url);
            }
        }
    }

    /**
     * Returns key names, not values, in a fixed order.
     */
    public JSONArray getAttrJSONArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(COLID);
        jsonArray.put(COLUSERID);
        jsonArray.put(COLOWNERID);
        jsonArray.put(COLHOUSEID);
        jsonArray.put(COLORDERID);
        jsonArray.put(COLHEALTHDEGREE);
        jsonArray.put(COLSAFETYDEGREE);
        jsonArray.put(COLDESCMEETDEGREE);
        jsonArray.put(COLTRAFCONVDEGREE);
        jsonArray.put(COLCONTENT);
        jsonArray.put(COLCREATEDAT);
        jsonArray.put(COLUPDATEDAT);
        jsonArray.put(COLUSERFACEURL);
        jsonArray.put(COLUSERNICKNAME);
        return jsonArray;
    }

    /**
     * Uses AppConfig.tabHome as the picture type.
     */
    public String composeUserFaceUrl(String type) {
        return BeanComment.composeUserHeadUrl_v2(this.userFaceUrl,
                AppConfig.tabHome, type);
    }

    /**
     * Example: faceUrl "abc", pictureType 0 and sizeType "small" give
     * "get.php?pn=abc&pt=0&st=small"; the address has no host and faceUrl is inserted without
     * encoding.
     */
    public static String composeUserHeadUrl_v2(String faceUrl, int pictureType, String sizeType) {
        return "get.php?pn=" + faceUrl + "&pt=" + pictureType + "&st=" + sizeType;
    }

}
