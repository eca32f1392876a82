/*
 * Holds one user's profile, settings, verification status and account counters, filled from server
 * JSON and written back out as JSON. apiFromJSON fills most fields from a user object and derives
 * the exchange rate from the currency code. parseCount fills a separate set of counters from a
 * nested "Count" object; the two touch different fields, so they can run in either order on the
 * same instance. apiToJSONAttr lists key names, while apiToJSONAttrValue and toJSONObject write a
 * smaller and a fuller set of values. getCollectionMode folds three payout flags into one code.
 */
package com.lanberio.home.bean;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.UrlBuilder;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * _id and the date helpers strToDate1, strToDate2 and dateToStr2 used below are inherited through
 * BeanBase.
 */
public class BeanUser extends BeanBase {

    public String sid;
    public String yyoh;
    public int version;
    public String phone;
    public String email;
    public int emailStatus;
    public String nickName;
    public String faceUrl;
    public String prefixPhoneNum;
    public String trueName;
    public int sex;
    public Date birthday;
    public String resume;
    public int countryId;
    public int provinceId;
    public int cityId;
    public int districtId;
    public String countryName;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String zipcode;
    public String facebookId;
    public String wechatId;
    public String idenCardId;
    public String passportId;
    public Date createdAt;
    public int setLanguage;
    public String school;
    public String profession;
    public String interest;
    public int percent;
    public int couponBomb;
    /**
     * CouponCount with a capital C is an int filled by apiFromJSON. The String couponCount further
     * down is a separate field that only parseCount fills.
     */
    public int CouponCount;
    public int isLandlord;
    public String h5;
    public int totalOrder;
    public int displayShareCoupon = 0;
    public boolean headNicknameInfo; //当前会话头像昵称是否已获取

    /**
     * After apiFromJSON reaches its currency step this is never 0, since 0 is replaced by 1 there.
     */
    public int currency;
    /**
     * Replaced by the result of CurrencyUtil.getExchangeRate(currency) on every parse that gets
     * that far. The initial instance only serves until then.
     */
    public BeanExchangeRate beanExchangeRate = new BeanExchangeRate();

    /**
     * receiveRate and recoveryRate are read with optDouble, so a missing key leaves NaN rather
     * than 0.
     */
    public double receiveRate;
    public double recoveryRate;

    /**
     * These are the values for certStatus. apiFromJSON stores the server's number as it comes,
     * without checking that it is one of these four.
     */
    public static final int CERTIFICATE_STATUS_UN_UPLOAD = 0;//未知（未上传证件）
    public static final int CERTIFICATE_STATUS_WAITING_VERY = 1;//已经上传证件，复核中
    public static final int CERTIFICATE_STATUS_VERY_THROUGH = 2;//复核通过
    public static final int CERTIFICATE_STATUS_VERY_UN_THROUGH = 3;//复核未通过

    public int certStatus = CERTIFICATE_STATUS_UN_UPLOAD;
    public String certPhotoPn;

    /**
     * 0 	未授权
     * 1	已授权
     * 2	通道关闭
     */
    public int zmxy_status = 0;
    /**
     * The zmxy_ fields change only when the payload carries a zmxy object. Otherwise they keep
     * earlier values, which start at 0 for the ints and null for the strings.
     */
    public int zmxy_score = 0;
    public String zmxy_realname;
    public String zmxy_idcard_num;
    public String zmxy_level;
    public String zmxy_level_description;

    /**
     * apiFromJSON also falls back to 1 when cancelLink is absent, matching this initial value.
     */
    public int cancelLink = 1;//取消聊天会话链接开关

    /**
     * Each flag counts as set only when it equals exactly 1. getCollectionMode reads them in the
     * order isSetBankCard, isSetZhiFuBao, isSetPayPal.
     */
    public int isSetBankCard;
    public int isSetZhiFuBao;
    public int isSetPayPal;

    /**
     * 徽信渠道登录标记
     * 0  没登陆
     * 1  OH使用微信登录
     */
    public int loginFromWX;

    /**
     * “0” 收款方式未知<br>
     * “1” 收款方式为银行卡<br>
     * “2” 收款方式为支付宝<br>
     * “3” 收款方式为Paypal<br>
     */
    public int getCollectionMode() {
        // The checks run in a fixed priority, so the first set flag wins. For example,
        // isSetBankCard=0, isSetZhiFuBao=1, isSetPayPal=1 returns 2. Values other than 1, such as
        // 2, count as unset.
        if (isSetBankCard == 1) {
            return 1;
        } else if (isSetZhiFuBao == 1) {
            return 2;
        } else if (isSetPayPal == 1) {
            return 3;
        }
        return 0;
    }

    /**
     * Returns true for any non-null object, even when a JSONException stops parsing partway; the
     * fields after the failing line then keep their previous values. id and sid are overwritten
     * only when present. Most other fields are reset to the opt default (empty string, 0, false or
     * NaN) when their key is missing, so a partial payload clears data loaded earlier.
     */
    public boolean apiFromJSON(JSONObject jsonObject) {
        if (null != jsonObject) {
            try {
                // getInt throws JSONException when id holds a value that can't be read as an int,
                // and that skips every assignment below.
                if (jsonObject.has("id")) {
                    _id = jsonObject.getInt("id");
                }
                if (jsonObject.has("sid")) {
                    sid = jsonObject.getString("sid");
                }

                yyoh = jsonObject.optString("yyoh");
                phone = jsonObject.optString("phone");
                email = jsonObject.optString("email");
                emailStatus = jsonObject.optInt("emailStatus");
                trueName = jsonObject.optString("trueName");
                sex = jsonObject.optInt("sex");
                headNicknameInfo = jsonObject.optBoolean("headNicknameInfo");
                prefixPhoneNum = jsonObject.optString("prefixPhoneNum");
                nickName = jsonObject.optString("nickName");
                faceUrl = jsonObject.optString("faceUrl");
                birthday = strToDate2(jsonObject.optString("birthday"));
                resume = jsonObject.optString("resume");
                // levelId1 to levelId4 and levelName1 to levelName4 map to country, province, city
                // and district in that order. Both writers below use the same mapping.
                countryId = jsonObject.optInt("levelId1");
                provinceId = jsonObject.optInt("levelId2");
                cityId = jsonObject.optInt("levelId3");
                districtId = jsonObject.optInt("levelId4");
                countryName = jsonObject.optString("levelName1");
                provinceName = jsonObject.optString("levelName2");
                cityName = jsonObject.optString("levelName3");
                districtName = jsonObject.optString("levelName4");
                zipcode = jsonObject.optString("zipcode");
                facebookId = jsonObject.optString("facebookId");
                wechatId = jsonObject.optString("wechatId");
                idenCardId = jsonObject.optString("idenCardId");
                passportId = jsonObject.optString("passportId");
                setLanguage = jsonObject.optInt("setLanguage");
                currency = jsonObject.optInt("currency");
                // The two rates come from keys named differently from the fields: acceptRate feeds
                // receiveRate and replyRateForFront feeds recoveryRate.
                receiveRate = jsonObject.optDouble("acceptRate");
                recoveryRate = jsonObject.optDouble("replyRateForFront");
                // A missing or zero currency becomes 1 before the rate lookup. So a payload with
                // no currency key ends with currency 1 and the exchange rate for code 1.
                if (currency == 0) {
                    currency = 1;
                }
                beanExchangeRate = CurrencyUtil.getExchangeRate(currency);
                createdAt = strToDate1(jsonObject.optString("createdAt"));

                certStatus = jsonObject.optInt("certStatus");
                certPhotoPn = jsonObject.optString("certPhotoPn");

                isSetBankCard = jsonObject.optInt("isSetBankCard");
                isSetZhiFuBao = jsonObject.optInt("isSetZhiFuBao");
                isSetPayPal = jsonObject.optInt("isSetPayPal");

                version = jsonObject.optInt("version");

                school = jsonObject.optString("school");
                profession = jsonObject.optString("profession");
                interest = jsonObject.optString("interest");

                percent = jsonObject.optInt("percent");
                couponBomb = jsonObject.optInt("couponBomb");
                CouponCount = jsonObject.optInt("CouponCount");
                isLandlord = jsonObject.optInt("isLandlord");
                // An absent cancelLink gives 1, while the absent int flags above give 0.
                cancelLink = jsonObject.optInt("cancelLink", 1);
                h5 = jsonObject.optString("h5", "");

                try {
                    // The value is read as a string so both numeric and string JSON values work.
                    // 12 or "12" gives 12, while 12.5 or "abc" throws NumberFormatException and
                    // ends as 0.
                    totalOrder = Integer.parseInt(jsonObject.optString("totalOrder", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    totalOrder = 0;
                }

                // A missing or non-object zmxy leaves every zmxy_ field unchanged. Inside it, a
                // missing status or score gives 0 and a missing string gives an empty string.
                JSONObject zmxy = jsonObject.optJSONObject("zmxy");
                if (zmxy != null) {
                    zmxy_status = zmxy.optInt("status");
                    zmxy_score = zmxy.optInt("score");
                    zmxy_idcard_num = zmxy.optString("certNum", "");
                    zmxy_realname = zmxy.optString("name", "");
                    zmxy_level = zmxy.optString("level", "");
                    zmxy_level_description = zmxy.optString("description", "");
                }

                displayShareCoupon = jsonObject.optInt("displayShareCoupon", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the avatar address from this user's faceUrl and the current AppConfig.tabHome by
     * delegating to the static form.
     */
    public String composeUserHeadUrl(String server) {
        return composeUserHeadUrl_v2(faceUrl, AppConfig.tabHome, server);
    }

    /**
     * Static so callers can build an avatar address for any faceUrl without a BeanUser. The fixed
     * image host is passed as the base to UrlBuilder.buildGetUrl, with the other three arguments
     * passed through unchanged.
     */
    public static String composeUserHeadUrl_v2(String faceUrl, int bean_tabHome, String server) {

        String headUrl = "http://image.lodging.example/";
        return UrlBuilder.buildGetUrl(headUrl, faceUrl, bean_tabHome, server);

    }

    /**
     * Builds a new array on every call. Every name in it is also a key that apiFromJSON reads.
     */
    public static JSONArray apiToJSONAttr() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("id");
        jsonArray.put("phone");
        jsonArray.put("email");
        jsonArray.put("nickName");
        jsonArray.put("faceUrl");
        jsonArray.put("trueName");
        jsonArray.put("sex");
        jsonArray.put("birthday");
        jsonArray.put("resume");
        jsonArray.put("levelId1");
        jsonArray.put("levelId2");
        jsonArray.put("levelId3");
        jsonArray.put("levelId4");
        jsonArray.put("faceUrl");
        jsonArray.put("createdAt");
        jsonArray.put("idenCardId");
        jsonArray.put("passportId");
        jsonArray.put("setLanguage");
        jsonArray.put("currency");
        jsonArray.put("zipcode");
        jsonArray.put("facebookId");
        jsonArray.put("wechatId");
        jsonArray.put("certStatus");
        jsonArray.put("certPhotoPn");
        jsonArray.put("version");
        return jsonArray;
    }

    /**
     * Writes fewer keys than toJSONObject: no phone, email, trueName, level names, certificate
     * data or payout flags. org.json removes a key whose value is null, so unset strings are left
     * out. Returns null if a put throws JSONException, so callers must handle null.
     */
    public JSONObject apiToJSONAttrValue() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("faceUrl", faceUrl);
            jsonObject.put("sex", sex);
            jsonObject.put("birthday", dateToStr2(birthday));
            jsonObject.put("resume", resume);
            jsonObject.put("faceUrl", faceUrl);
            jsonObject.put("levelId1", countryId);
            jsonObject.put("levelId2", provinceId);
            jsonObject.put("levelId3", cityId);
            jsonObject.put("levelId4", districtId);
            jsonObject.put("idenCardId", idenCardId);
            jsonObject.put("passportId", passportId);
            jsonObject.put("setLanguage", setLanguage);
            jsonObject.put("currency", currency);
            jsonObject.put("zipcode", zipcode);
            jsonObject.put("resume", resume);
            jsonObject.put("facebookId", facebookId);
            jsonObject.put("wechatId", wechatId);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Every key written here is one apiFromJSON reads, but id and sid are not written. Feeding the
     * result back to apiFromJSON therefore keeps _id and sid as they were. Unlike
     * apiToJSONAttrValue, a failed put returns the partly filled object, not null.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("nickName", nickName);
            jsonObject.put("faceUrl", faceUrl);
            jsonObject.put("trueName", trueName);
            jsonObject.put("sex", sex);
            jsonObject.put("birthday", dateToStr2(birthday));
            jsonObject.put("resume", resume);
            jsonObject.put("faceUrl", faceUrl);
            jsonObject.put("levelId1", countryId);
            jsonObject.put("levelId2", provinceId);
            jsonObject.put("levelId3", cityId);
            jsonObject.put("levelId4", districtId);
            jsonObject.put("levelName1", countryName);
            jsonObject.put("levelName2", provinceName);
            jsonObject.put("levelName3", cityName);
            jsonObject.put("levelName4", districtName);
            jsonObject.put("idenCardId", idenCardId);
            jsonObject.put("passportId", passportId);
            jsonObject.put("setLanguage", setLanguage);
            jsonObject.put("currency", currency);
            jsonObject.put("zipcode", zipcode);
            jsonObject.put("resume", resume);
            jsonObject.put("facebookId", facebookId);
            jsonObject.put("wechatId", wechatId);
            jsonObject.put("certStatus", certStatus);
            jsonObject.put("certPhotoPn", certPhotoPn);

            jsonObject.put("isSetBankCard", isSetBankCard);
            jsonObject.put("isSetZhiFuBao", isSetZhiFuBao);
            jsonObject.put("isSetPayPal", isSetPayPal);

            jsonObject.put("createdAt", createdAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public List<BeanHouseItem> houseList;

    public int bookCount;
    public int collectCount;
    public String couponCount;
    public int auditCount;
    public int houseCount;
    public double withdrawAmount;

    /**
     * Reads counters from the nested Count object. If json or Count is missing, every counter
     * keeps its previous value. A couponCount that is present but empty is set to "0", because
     * optString's fallback only covers a missing key.
     */
    public void parseCount(JSONObject json) {
        if (json != null) {
            JSONObject obj = json.optJSONObject("Count");
            if (obj != null) {
                this.bookCount = obj.optInt("bookCount", 0);
                this.collectCount = obj.optInt("collectCount", 0);
                this.couponCount = obj.optString("couponCount", "0");
                if (TextUtil.isEmpty(couponCount)) {
                    this.couponCount = "0";
                }
                this.auditCount = obj.optInt("auditCount", 0);
                this.houseCount = obj.optInt("houseCount", 0);
                // The float fallback 0.00f widens to 0.0, and a non-numeric withdrawAmount also
                // yields it.
                this.withdrawAmount = obj.optDouble("withdrawAmount", 0.00f);
            }
        }
    }

    @Override
    public String toString() {
        // The output lists every field, ending with the inherited _id under the label userId.
        return "BeanUser{" +
                "sid='" + sid + '\'' +
                ", yyoh='" + yyoh + '\'' +
                ", version=" + version +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", emailStatus=" + emailStatus +
                ", nickName='" + nickName + '\'' +
                ", faceUrl='" + faceUrl + '\'' +
                ", prefixPhoneNum='" + prefixPhoneNum + '\'' +
                ", trueName='" + trueName + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", resume='" + resume + '\'' +
                ", countryId=" + countryId +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", districtId=" + districtId +
                ", countryName='" + countryName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", wechatId='" + wechatId + '\'' +
                ", idenCardId='" + idenCardId + '\'' +
                ", passportId='" + passportId + '\'' +
                ", createdAt=" + createdAt +
                ", setLanguage=" + setLanguage +
                ", school='" + school + '\'' +
                ", profession='" + profession + '\'' +
                ", interest='" + interest + '\'' +
                ", percent=" + percent +
                ", couponBomb=" + couponBomb +
                ", CouponCount=" + CouponCount +
                ", isLandlord=" + isLandlord +
                ", h5='" + h5 + '\'' +
                ", totalOrder=" + totalOrder +
                ", displayShareCoupon=" + displayShareCoupon +
                ", headNicknameInfo=" + headNicknameInfo +
                ", currency=" + currency +
                ", beanExchangeRate=" + beanExchangeRate +
                ", receiveRate=" + receiveRate +
                ", recoveryRate=" + recoveryRate +
                ", certStatus=" + certStatus +
                ", certPhotoPn='" + certPhotoPn + '\'' +
                ", zmxy_status=" + zmxy_status +
                ", zmxy_score=" + zmxy_score +
                ", zmxy_realname='" + zmxy_realname + '\'' +
                ", zmxy_idcard_num='" + zmxy_idcard_num + '\'' +
                ", zmxy_level='" + zmxy_level + '\'' +
                ", zmxy_level_description='" + zmxy_level_description + '\'' +
                ", cancelLink=" + cancelLink +
                ", isSetBankCard=" + isSetBankCard +
                ", isSetZhiFuBao=" + isSetZhiFuBao +
                ", isSetPayPal=" + isSetPayPal +
                ", loginFromWX=" + loginFromWX +
                ", houseList=" + houseList +
                ", bookCount=" + bookCount +
                ", collectCount=" + collectCount +
                ", couponCount='" + couponCount + '\'' +
                ", auditCount=" + auditCount +
                ", houseCount=" + houseCount +
                ", withdrawAmount=" + withdrawAmount +
                ", userId=" + _id +
                '}';
    }
}
