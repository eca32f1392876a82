/*
 * Models one rental order read from a JSON object, holding ids, prices, dates, guest and host
 * contact details, policy text and airport transfer options. fromJSONObject fills the fields in
 * one pass. It rounds money values from doubles to whole ints, passes four date strings to
 * DateUtils.formatDate or leaves them null when empty, looks up the exchange rate from the parsed
 * currency, and converts the airport transfer array through getAirport. The status, payStatus,
 * refundStatus and hasOwnerComment codes, compared with the class constants, drive
 * getStatusStr(int) and getAfterPayed, which turn them into a localized label or a paid flag.
 * Localized text comes from the static getString, which reads the application context held in
 * AppConfig.
 */
package com.lanberio.home.bean;

import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.UrlBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Money amounts stored as int are the JSON values rounded with Math.round, so 12.5 becomes 13 and
 * 12.4 becomes 12. cleanFee, extraGuestFee, techFeeRate, modifiedPrice and dayFinePercent stay
 * double and keep their fraction.
 */
public class BeanOrder extends BeanBase {
    public int userId;         //用户ID
    public int ownerId;     //房东ID
    public int houseId;     //房屋ID
    public int totalPrice;
    public int savePrice;
    public int singlePrice;     //每天入住的平均价格
    public int userRefund;     //退款金额
    public int ownerReceive;     //房东能得到的金额
    public String priceList;
    public int dayFined;     //每天入住前的罚款
    public int dayFullDrawback;     //房东能完全退款的天数
    public double modifiedPrice;
    public double dayFinePercent;     //罚款天数百分比，房东退款给客户的天数百分比(两个百分比共用一个字段)
    public int nowRefund;
    public int allTechFee;
    public int commissionFee;
    public int allIncome;
    public int useDays;    //入住天数
    public int peopleNum;     //入住人数
    public int payType;    //支付方式
    public int payStatus;    //代表订单的隐藏状态码
    public int status;    //状态(参考下列静态变量说明)
    public int hasOwnerComment;    //房东是否评论,0位未填写,1为已填写
    public int valid;    //订单是否有效, 0为无效, 1为有效
    public int otherPayed;    //该订单是否包括其他人(如朋友)付款,0为没有,1为包括
    public String payDate;    //支付时间(到期显示)
    public String cancelDate;    //取消时间(到期显示)
    public String startDate;    //开始日期
    public String endDate;    //结束日期
    public String createdAt;
    public String updatedAt;
    //冗余信息
    public String userPhone;    //用户手机
    public String userWechatId;    //用户微信号
    public String userNickName;    //用户昵称
    public String userUrl;    //用户头像
    public String ownerPhone;    //房东手机
    public String ownerWechatId;    //房东微信号
    public String ownerUrl;    //房东头像
    public String ownerNickName;    //房东昵称
    public String houseTitle;    //房源标题
    public String statusDes;    //状态描述
    public String userPayAccount;
    public String refundDate;
    public String auditDate;
    public String newUrl;    //房屋图片(新地址)
    public String houseMainPictureUrl;   //房屋图片
    public int refundStatus;
    public String orderNo;
    public int currency;   //货币类型：1,人民币，2欧元
    /**
     * Set from currency during parsing, so it only matches currency after fromJSONObject has run.
     */
    public BeanExchangeRate beanExchangeRate;
    public int couponAmount;
    public String insurance;
    public int isCustomedPolicy;   //0，1
    public String customedPolicy;
    public String newCustomedPolicy;
    public String levelName1;
    public String levelName2;
    public String levelName3;
    public String levelName4;
    public String street;   //国家+城市+区域
    public int roomType;   //0,1 ,2
    public int commentNum;
    public String title;   //房源名称
    public double latitude;   //纬度
    public double longitude;   //经度
    public double techFeeRate;
    public String tmpCustomedPolicy;
    public int airportTransferPrice;
    /**
     * Parsed with a default of -1, so a missing key gives -1 rather than 0.
     */
    public int statusType;
    /**
     * Label read from JSON and returned as is by getStatusStr().
     */
    public String statusText;
    /**
     * Built by getAirport. It is null when the JSON has no airportTransferList array and an empty
     * list when the array is empty.
     */
    public ArrayList<BeanAirPortPickService> airportTransferList;
    /**
     * Read with optDouble and no default, so a missing key leaves NaN here rather than 0.
     */
    public double cleanFee;
    public double extraGuestFee;

    public int displayShareCoupon; // 默认为0， 1：订单支付成功页显示分享优惠链接   2: 支付成功页面->立即评价

    /**
     * Values of payStatus. getStatusStr(int) reads them as sub-states of status.
     */
    public static final int PayStatusUnknow = 0;
    public static final int PayStatusWaitingPay = 1;
    public static final int PayStatusNonPay = 2;
    public static final int PayStatusWaitingAudit = 3;
    public static final int PayStatusNonAudit = 4;
    public static final int PayStatusWaitingComment = 5;
    public static final int PayStatusHasCommented = 6;

    /**
     * Values of status, checked in a fixed order by getStatusStr(int) and grouped by
     * getAfterPayed.
     */
    public static final int StatusUnknow = 0;   //未知状态(未付款)
    public static final int StatusOtherPayed = 1;   //别人已付款
    public static final int StatusHasPlaced = 2;   //已下单
    public static final int StatusHasAccept = 1;   //接受订单
    public static final int StatusHasCanceledBeforeAccept = 4;   //接单前取消订单
    public static final int StatusHasRefused = 5;   //拒绝订单
    public static final int StatusHasPayed = 6;   //已付款
    public static final int StatusHasCanceledAfterPayed = 7;   //付款后取消订单
    public static final int StatusHasCanceledBeforePayed = 8;   //付款前取消订单
    public static final int StatusHasCompleted = 9;  //已经入住
    public static final int StatusHasCheckIn = 10;   //入住中

    /**
     * Values of refundStatus. Only Refunding and Refunded change a label, and only together with
     * StatusHasCanceledAfterPayed.
     */
    public static final int RefundStatusUnknow = 0;
    public static final int RefundStatusRefunding = 1;
    public static final int RefundStatusRefunded = 2;

    public static final int PayTypeUnknow = 0;  //未知的支付方式
    public static final int PayTypeAlipay = 1;  //支付宝支付

    /**
     * Role codes passed to getStatusStr(int). They only change the label for StatusHasCompleted,
     * where the guest reads payStatus and the host reads hasOwnerComment.
     */
    public static final int RoleUnknow = 0;  //未知角色
    public static final int RoleOwner = 1;  //房东角色
    public static final int RoleUser = 2;  //用户角色

    /**
     * Copies the JSON fields into this order and returns true whatever the input, since no key is
     * required. Missing ints become 0 and missing strings become the empty string. Missing doubles
     * read without a default become NaN, which Math.round turns into 0 for the int amounts. Order
     * matters for beanExchangeRate, which is looked up only after currency is set.
     */
    public boolean fromJSONObject(JSONObject json) {
        // _id is inherited from BeanBase.
        _id = json.optInt("id");
        userId = json.optInt("userId");
        ownerId = json.optInt("ownerId");
        houseId = json.optInt("houseId");
        priceList = json.optString("priceList");
        dayFined = json.optInt("dayFined");
        dayFullDrawback = json.optInt("dayFullDrawback");
        modifiedPrice = json.optDouble("modifiedPrice", 0.0);
        useDays = json.optInt("useDays");
        peopleNum = json.optInt("peopleNum");
        payType = json.optInt("payType");
        payStatus = json.optInt("payStatus");
        status = json.optInt("status");
        otherPayed = json.optInt("otherPayed");
        valid = json.optInt("valid");
        createdAt = json.optString("createdAt");
        updatedAt = json.optString("updatedAt");
        userPhone = json.optString("userPhone");
        userWechatId = json.optString("userWechatId");
        userNickName = json.optString("userNickName");
        userUrl = json.optString("userUrl");
        ownerPhone = json.optString("ownerPhone");
        ownerWechatId = json.optString("ownerWechatId");
        ownerUrl = json.optString("ownerUrl");
        ownerNickName = json.optString("ownerNickName");
        houseTitle = json.optString("houseTitle");
        userPayAccount = json.optString("userPayAccount");
        houseMainPictureUrl = json.optString("houseMainPictureUrl");
        refundStatus = json.optInt("refundStatus");
        orderNo = json.optString("orderNo");
        isCustomedPolicy = json.optInt("isCustomedPolicy");
        customedPolicy = json.optString("customedPolicy");
        newCustomedPolicy = json.optString("newCustomedPolicy");
        levelName1 = json.optString("levelName1");
        levelName2 = json.optString("levelName2");
        levelName3 = json.optString("levelName3");
        levelName4 = json.optString("levelName4");
        street = json.optString("street");
        title = json.optString("title");
        roomType = json.optInt("roomType");
        commentNum = json.optInt("commentNum");
        statusDes = json.optString("statusDes");
        hasOwnerComment = json.optInt("hasOwnerComment");
        currency = json.optInt("currency");
        cleanFee = json.optDouble("cleanFee");
        extraGuestFee = json.optDouble("extraGuestFee");
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
        refundDate = json.optString("refundDate");
        auditDate = json.optString("auditDate");
        newUrl = json.optString("newUrl");
        techFeeRate = json.optDouble("techFeeRate");
        // A missing couponAmount reads as NaN, and (int) Math.round(NaN) gives 0, while 99.5 gives
        // 100.
        couponAmount = (int) Math.round(json.optDouble("couponAmount"));
        dayFinePercent = json.optDouble("dayFinePercent");
        nowRefund = (int) Math.round(json.optDouble("nowRefund"));
        allTechFee = (int) Math.round(json.optDouble("allTechFee"));
        commissionFee = (int) Math.round(json.optDouble("commissionFee"));
        allIncome = (int) Math.round(json.optDouble("allIncome"));

        userRefund = (int) Math.round(json.optDouble("userRefund"));
        ownerReceive = (int) Math.round(json.optDouble("ownerReceive"));
        totalPrice = (int) Math.round(json.optDouble("totalPrice"));
        savePrice = (int) Math.round(json.optDouble("savePrice"));
        singlePrice = (int) Math.round(json.optDouble("singlePrice"));
        statusType = json.optInt("statusType", -1);
        statusText = json.optString("statusText");
        displayShareCoupon = json.optInt("displayShareCoupon", 0);

        // insurance keeps only the first array element as a string. An empty array makes get(0)
        // throw a JSONException, which is caught and printed, and insurance then keeps whatever it
        // held before.
        try {
            JSONArray ja = json.optJSONArray("insurance");
            if (ja != null) {
                insurance = ja.get(0).toString();
            } else {
                insurance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow the currency read above, because the rate is fetched from CurrencyUtil by
        // that currency code.
        beanExchangeRate = CurrencyUtil.getExchangeRate(currency);

        // Each of the four dates is formatted only when non-empty, and a missing or empty value is
        // stored as null instead of going to DateUtils.formatDate.
        String dataTime = json.optString("payDate");
        if (!TextUtils.isEmpty(dataTime)) {
            payDate = DateUtils.formatDate(dataTime);
        } else {
            payDate = null;
        }
        String cdt = json.optString("cancelDate");
        if (!TextUtils.isEmpty(cdt)) {
            cancelDate = DateUtils.formatDate(cdt);
        } else {
            cancelDate = null;
        }
        String sdt = json.optString("startDate");
        if (!TextUtils.isEmpty(sdt)) {
            startDate = DateUtils.formatDate(sdt);
        } else {
            startDate = null;
        }

        String edt = json.optString("endDate");
        if (!TextUtils.isEmpty(edt)) {
            endDate = DateUtils.formatDate(edt);
        } else {
            endDate = null;
        }

        tmpCustomedPolicy = json.optString("tmpCustomedPolicy", "");
        // The explicit default of 0 means a missing price rounds from 0, not from NaN.
        airportTransferPrice = (int) Math.round(json.optDouble("airportTransferPrice", 0));

        // This ja is a new local, because the insurance array variable above was scoped to the try
        // block.
        JSONArray ja = json.optJSONArray("airportTransferList");
        if (ja != null) {
            airportTransferList = getAirport(ja);
        } else {
            airportTransferList = null;
        }

        return true;
    }

    /**
     * Converts each array element to a BeanAirPortPickService, keeping array order. peopleNum is
     * stored as text, so a missing count becomes "0". The message joins labels for the pickup,
     * drop-off and round-trip services.
     */
    private ArrayList<BeanAirPortPickService> getAirport(JSONArray ja) {
        ArrayList<BeanAirPortPickService> airElist = new ArrayList<>();
        for (int i = 0; i < ja.length(); ++i) {
            JSONObject jo = ja.optJSONObject(i);
            BeanAirPortPickService elist = new BeanAirPortPickService();
            elist.modelType = jo.optString("modelType");
            elist.airportName = jo.optString("airportName");
            elist.displayContent = jo.optString("displayContent");
            elist.peopleNum = jo.optInt("peopleNum") + "";
            // optLong yields 0 for a missing or non-numeric key, so only a negative value leaves a
            // label out. For example, pickUpService -1, deliveryService 30 and no roundTripService
            // give " 送机服务 接送机服务" before trimming.
            long pickUpService = jo.optLong("pickUpService");
            long deliveryService = jo.optLong("deliveryService");
            long roundTripService = jo.optLong("roundTripService");
            String message = "";
            if (pickUpService >= 0) {
                message += "接机服务";
            }
            if (deliveryService >= 0) {
                message += " 送机服务";
            }
            if (roundTripService >= 0) {
                message += " 接送机服务";
            }
            // trim removes the leading space left when the pickup label is absent, and an empty
            // message is stored as is.
            if (!TextUtils.isEmpty(message)) {
                elist.message = message.trim();
            } else {
                elist.message = message;
            }
            airElist.add(elist);
        }
        return airElist;
    }

    /**
     * 获取页面要显示的状态
     *
     * @return 状态
     */
    public String getStatusStr() {
        return statusText;
    }

    /**
     * Maps status, payStatus, refundStatus and hasOwnerComment to a localized label. The first
     * matching check returns, and unmatched combinations keep the unknow_state text. Status 9 with
     * payStatus 5 and role RoleUser gives wait_comment. The same status with role RoleOwner and
     * hasOwnerComment 1 gives commented. Status 7 with refundStatus 2 matches only the final check
     * and gives refunded.
     */
    public String getStatusStr(int role) {

        // The fallback label is also returned when a status matches but its sub-state does not,
        // such as status 2 with payStatus 1.
        String ret = getString(R.string.unknow_state);

        if (status == StatusHasPlaced) {
            if (payStatus == PayStatusWaitingAudit) {
                ret = getString(R.string.comfirm);
                return ret;
            } else if (payStatus == PayStatusNonAudit) {
                ret = getString(R.string.invalid);
                return ret;
            }
        }

        if (status == StatusHasCanceledBeforeAccept) {
            ret = getString(R.string.canceled);
            return ret;
        }
        if (status == StatusOtherPayed) {
            if (payStatus == PayStatusWaitingPay) {
                ret = getString(R.string.wait_pay);
                return ret;
            } else if (payStatus == PayStatusNonPay) {
                ret = getString(R.string.invalid);
                return ret;
            }
        }
        if (status == StatusHasRefused) {
            ret = getString(R.string.invalid);
            return ret;
        }
        if (status == StatusHasPayed) {
            ret = getString(R.string.wait_live);
            return ret;
        }

        if (status == StatusHasCanceledBeforePayed) {
            ret = getString(R.string.canceled);
            return ret;
        }
        // Status 7 with refundStatus 0 matches neither this check nor the later refunded one, so
        // it ends with the unknown label.
        if (status == StatusHasCanceledAfterPayed && refundStatus == RefundStatusRefunding) {
            ret = getString(R.string.refunding);
            return ret;
        }
        if (status == StatusHasCheckIn) {
            ret = getString(R.string.living);
            return ret;
        }
        // Only RoleUser and RoleOwner are handled here. Any other role falls through to the
        // unknown label, because the later refunded check needs status 7.
        if (status == StatusHasCompleted) {
            if (role == RoleUser) {
                if (payStatus == PayStatusWaitingComment) {
                    ret = getString(R.string.wait_comment);
                    return ret;
                } else if (payStatus == PayStatusHasCommented) {
                    ret = getString(R.string.commented);
                    return ret;
                }
            } else if (role == RoleOwner) {
                if (hasOwnerComment == 0) {
                    ret = getString(R.string.wait_comment);
                    return ret;
                } else if (hasOwnerComment == 1) {
                    ret = getString(R.string.commented);
                    return ret;
                }
            }

        }

        if (status == StatusHasCanceledAfterPayed && refundStatus == RefundStatusRefunded) {
            ret = getString(R.string.refunded);
            return ret;
        }
        return ret;
    }

    /**
     * True for statuses 6, 7, 9 and 10 unless refundStatus is RefundStatusRefunded. Status 7 with
     * refundStatus 1 gives true, the same status with refundStatus 2 gives false, and status 2
     * always gives false.
     */
    public boolean getAfterPayed() {
        if ((status == StatusHasPayed || status == StatusHasCanceledAfterPayed || status == StatusHasCompleted || status == StatusHasCheckIn) && (refundStatus != RefundStatusRefunded)) {
            return true;
        }
        return false;
    }

    /**
     * Passes houseMainPictureUrl, not newUrl, to UrlBuilder together with AppConfig.tabHouse and
     * the caller's style.
     */
    public String getHouseMainPictureUrl(String style) {
        return UrlBuilder.buildUrl(houseMainPictureUrl, AppConfig.tabHouse, style);
    }

    /**
     * Static, so it works without an order. It returns "" for a non-positive resource id or when
     * AppConfig.applicationContext is null, and otherwise formats through Context.getString with
     * the given arguments.
     */
    public static String getString(int resId, Object... formatArgs) {
        if (resId <= 0)
            return "";
        if (AppConfig.applicationContext == null)
            return "";
        return AppConfig.applicationContext.getString(resId, formatArgs);
    }

    /**
     * Builds one line of text from the fields, with strings in single quotes. _id and newUrl are
     * left out.
     */
    @Override
    public String toString() {
        return "BeanOrder{" +
                "userId=" + userId +
                ", ownerId=" + ownerId +
                ", houseId=" + houseId +
                ", totalPrice=" + totalPrice +
                ", savePrice=" + savePrice +
                ", singlePrice=" + singlePrice +
                ", userRefund=" + userRefund +
                ", ownerReceive=" + ownerReceive +
                ", priceList='" + priceList + '\'' +
                ", dayFined=" + dayFined +
                ", dayFullDrawback=" + dayFullDrawback +
                ", modifiedPrice=" + modifiedPrice +
                ", dayFinePercent=" + dayFinePercent +
                ", nowRefund=" + nowRefund +
                ", allTechFee=" + allTechFee +
                ", commissionFee=" + commissionFee +
                ", allIncome=" + allIncome +
                ", useDays=" + useDays +
                ", peopleNum=" + peopleNum +
                ", payType=" + payType +
                ", payStatus=" + payStatus +
                ", status=" + status +
                ", hasOwnerComment=" + hasOwnerComment +
                ", valid=" + valid +
                ", otherPayed=" + otherPayed +
                ", payDate='" + payDate + '\'' +
                ", cancelDate='" + cancelDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userWechatId='" + userWechatId + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userUrl='" + userUrl + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                ", ownerWechatId='" + ownerWechatId + '\'' +
                ", ownerUrl='" + ownerUrl + '\'' +
                ", ownerNickName='" + ownerNickName + '\'' +
                ", houseTitle='" + houseTitle + '\'' +
                ", statusDes='" + statusDes + '\'' +
                ", userPayAccount='" + userPayAccount + '\'' +
                ", refundDate='" + refundDate + '\'' +
                ", auditDate='" + auditDate + '\'' +
                ", houseMainPictureUrl='" + houseMainPictureUrl + '\'' +
                ", refundStatus=" + refundStatus +
                ", orderNo='" + orderNo + '\'' +
                ", currency=" + currency +
                ", beanExchangeRate=" + beanExchangeRate +
                ", couponAmount=" + couponAmount +
                ", insurance='" + insurance + '\'' +
                ", isCustomedPolicy=" + isCustomedPolicy +
                ", customedPolicy='" + customedPolicy + '\'' +
                ", newCustomedPolicy='" + newCustomedPolicy + '\'' +
                ", levelName1='" + levelName1 + '\'' +
                ", levelName2='" + levelName2 + '\'' +
                ", levelName3='" + levelName3 + '\'' +
                ", levelName4='" + levelName4 + '\'' +
                ", street='" + street + '\'' +
                ", roomType=" + roomType +
                ", commentNum=" + commentNum +
                ", title='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", techFeeRate=" + techFeeRate +
                ", tmpCustomedPolicy='" + tmpCustomedPolicy + '\'' +
                ", airportTransferPrice=" + airportTransferPrice +
                ", statusType=" + statusType +
                ", statusText='" + statusText + '\'' +
                ", airportTransferList=" + airportTransferList +
                ", cleanFee=" + cleanFee +
                ", extraGuestFee=" + extraGuestFee +
                ", displayShareCoupon=" + displayShareCoupon +
                '}';
    }

}
