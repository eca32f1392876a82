/*
 * Holds one bill's order, income and date figures parsed from JSON, and builds a small-image url
 * through loadImage.
 */
package com.lanberio.home.bean;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;

public class BeanBill {
    public String orderNo;
    public int unfreezeAmount;
    public int allIncome;
    public Date startDate;
    public Date endDate;
    public int totalPrice;
    public String title;
    public String picPn;
    public int houseId;
    public int allTechFee;
    public int orderId;

    public void apiFromJson(JSONObject json) {
        if (json != null) {
            this.orderNo = json.optString("orderNo");
            // Amounts arrive as doubles and are rounded to whole numbers, for example 120.5 to
            // 121; a missing amount reads as NaN and becomes 0.
            this.unfreezeAmount = (int) Math.round(json.optDouble("unfreezeAmount"));
            this.allIncome = (int) Math.round(json.optDouble("allIncome"));
            this.startDate = DateUtils.parseDate(json.optString("startDate"));
            this.endDate = DateUtils.parseDate(json.optString("endDate"));
            this.totalPrice = (int) Math.round(json.optDouble("totalPrice"));
            this.title = json.optString("title");
            // The picture url comes from the url key.
            this.picPn = json.optString("url");
            this.houseId = json.optInt("houseId");
            this.allTechFee = (int) Math.round(json.optDouble("allTechFee"));
            this.orderId = json.optInt("orderId");
        }
    }

    /**
     * Uses only the given url, not picPn: for "a.jpg" it returns "a.jpg?pt=", then
     * AppConfig.tabHouse, then "&st=small".
     */
    public String loadImage(String url) {
        return url + "?pt=" + AppConfig.tabHouse + "&st=small";
    }
}
