/*
 * Collects share content and per-channel share links from a JSON object with Content and LinkInfo
 * sections.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

public class BeanAppShare {
    public String pictureUrl;
    public String title;
    public String description;
    public String couponType;
    /**
     * Stays "1" only until a parse finds LinkInfo, which then overwrites it, with an empty string
     * if linkId is missing.
     */
    public String linkId="1";
    public String weChatLink; //微信分享链接
    public String qqLink;     //qq分享链接
    public String weiboLink;  // 微博分享链接
    public String qqkongjianLink;  //qq空间链接

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject Content = jsonObject.optJSONObject("Content");
            JSONObject LinkInfo = jsonObject.optJSONObject("LinkInfo");
            // Each section is optional; when one is absent, its fields keep whatever values they
            // held before.
            if (Content != null) {
                description = Content.optString("description");
                pictureUrl = Content.optString("pictureUrl");
                title = Content.optString("title");
            }
            if (LinkInfo != null) {
                couponType = LinkInfo.optString("couponType");
                linkId = LinkInfo.optString("linkId");
                qqLink = LinkInfo.optString("qqLink");
                // Read from the qzone key, not a key matching the field name.
                qqkongjianLink = LinkInfo.optString("qzone");
                weChatLink = LinkInfo.optString("weChatLink");
                weiboLink = LinkInfo.optString("weiboLink");
            }
        }
    }
}
