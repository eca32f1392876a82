/*
 * Represents one coupon that is read from JSON and written back out. apiFromBedPacket reads the
 * fields, rounding amount and useLimit to whole numbers and parsing the two dates with
 * DateUtils.parseDate. toJSONObject writes the fields back and adds the session value and current
 * user id from AppConfig.
 */
package com.lanberio.home.bean;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 *
 */

public class BeanRedPacket extends BeanBase {
    public int id;
    public int leftNum;   //剩余数量
    public int isValid;   //是否过期 0 过期 1 有效
    public int amount;        //价格
    public Date startedAt;
    public Date deadline;    //折扣结束日期
    public int useLimit;
    public String name;              //折扣名称
    public String limitStr;          //满XX元可用
    public String couponName;
    public int currency;
    public String deadlineStr;          //X年X月X日可用
    public String backgroundUrl;
    public String jumpUrl;
    public int jumpType;     //0下单页销毁出现   1支付页面销毁出现 2发现页出现的

    public BeanRedPacket() {

    }

    /**
     * A null object leaves every field as it was. A missing amount or useLimit reads as NaN, which
     * rounds to 0. isValid defaults to 0, and jumpUrl is null rather than empty when its key is
     * absent.
     */
    public void apiFromBedPacket(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            leftNum = jsonObject.optInt("leftNum");
            amount = (int) Math.round(jsonObject.optDouble("amount"));
            startedAt = DateUtils.parseDate(jsonObject.optString("startedAt"));
            deadline = DateUtils.parseDate(jsonObject.optString("deadline"));
            useLimit = (int) Math.round(jsonObject.optDouble("useLimit"));
            name = jsonObject.optString("name");
            currency = jsonObject.optInt("currency");
            couponName = jsonObject.optString("couponName");
            isValid = jsonObject.optInt("isValid", 0);
            limitStr = jsonObject.optString("limitStr");
            deadlineStr = jsonObject.optString("deadlineStr");
            backgroundUrl = jsonObject.optString("backgroundUrl");
            jumpType = jsonObject.optInt("jumpType", 0);
            jumpUrl = jsonObject.optString("jumpUrl", null);
        }
    }

    /**
     * The Date fields are put as Date objects, not as the strings they were parsed from.
     * AppConfig.currentUser must be set, because only JSONException is caught. On that exception
     * the trace is printed and the object is returned as filled so far.
     */
    public JSONObject toJSONObject() {
        JSONObject redPacketJson = new JSONObject();
        try {
            redPacketJson.put("id", id);
            redPacketJson.put("leftNum", leftNum);
            redPacketJson.put("amount", amount);
            redPacketJson.put("startedAt", startedAt);
            redPacketJson.put("deadline", deadline);
            redPacketJson.put("useLimit", useLimit);
            redPacketJson.put("name", name);
            redPacketJson.put("currency", currency);
            redPacketJson.put("couponName", couponName);
            redPacketJson.put("isValid", isValid);
            redPacketJson.put("limitStr", limitStr);
            redPacketJson.put("deadlineStr", deadlineStr);
            redPacketJson.put("backgroundUrl", backgroundUrl);
            redPacketJson.put("jumpType", jumpType);
            redPacketJson.put("jumpUrl", jumpUrl);
            redPacketJson.put("yyoh", AppConfig.sessionYyoh);
            redPacketJson.put("userId", AppConfig.currentUser._id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return redPacketJson;
    }
}
