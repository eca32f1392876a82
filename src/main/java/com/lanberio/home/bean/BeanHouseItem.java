/*
 * Represents one house listing parsed from a JSON response, along with display values derived
 * during parsing. fromJSONObject copies raw keys into fields, rounds the price, formats the
 * distance, looks up the exchange rate for the currency, builds the evaluate summary and single
 * display price, and collects picture URLs. The four-argument overload records a destination point
 * before delegating. Cast2BeanHouseV2 copies a subset of fields into a BeanHouseV2, and the
 * compose methods turn stored paths into URLs through UrlBuilder.
 */
package com.lanberio.home.bean;

import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.util.AddressFormatter;
import com.lanberio.home.util.StringUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.log.Logger;
import com.lanberio.home.util.UrlBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanHouseItem extends BeanBase {
    public static final String TAG = "BeanHouseItem";
    /**
     * Gives at least one integer digit and exactly two decimals, so 3.14159 becomes "3.14" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");
    public static final int StepToPublishMin = 5;

    /**
     * Starts at StepToPublishMin and subtracts one for each filled-in field: title, summary, a
     * positive pricePerNight, countryName and mainPictureUrl. For example, title and picture set
     * with price 0 and the rest empty gives 5 - 2 = 3; a complete listing gives 0.
     */
    public int getStepToPublish() {
        // if has all data, then Need to Publish is 0
        int count = StepToPublishMin;
        if (!StringUtil.isEmpty(this.title)) {
            count--;
        }
        // summary,pricePerNight,countryName,mainPictureUrl
        if (!StringUtil.isEmpty(this.summary)) {
            count--;
        }
        if (this.pricePerNight > 0) {
            count--;
        }
        if (!StringUtil.isEmpty(this.countryName)) {
            count--;
        }
        if (!StringUtil.isEmpty(this.mainPictureUrl)) {
            count--;
        }
        return count;
    }

    public int houseType;
    public int roomType;
    public int status;

    public int countryId;
    public int provinceId;
    public int cityId;
    public int districtId;
    public String countryName;
    public String provinceName;
    public String cityName;
    public String districtName;

    public String mainPictureUrl;
    public int userId;
    /**
     * Defaults to 1 with a matching default exchange rate, but fromJSONObject overwrites both,
     * using 0 when the currency key is absent.
     */
    public int currency = 1;
    public BeanExchangeRate beanExchangeRate = new BeanExchangeRate();
    public int pricePerNight;
    public double latitude;
    public double longitude;
    public String userFaceUrl;
    public int commentNum;
    public String userNickName;
    public String userPhone;

    public ArrayList<String> picList = new ArrayList<>();

    public String distance;
    public String summary;
    public String title;
    public float comprehensiveScore;

    public String houseCalendarPrice;

    public String viewPointName; //小区名
    public String viewPointLongitude; //小区经度
    public String viewPointLatitude; //小区纬度
    public String isCollect;
    public String accommodateNum, bedNum;
    public String singlePrice;
    public String evaluate;
    public String destinationLat, destinationLng;
    public int commentCount;
    /**
     * The house has airport transfer facility
     */
    public int hasAirportTransfer;
    public int hasTmallAirportTransfer;

    /**
     * Lists the raw JSON key names for a subset of the listing's attributes. The location ids
     * appear as levelId1 to levelId4, which fromJSONObject maps to countryId through districtId.
     */
    public static JSONArray apiToJSONAttr() {
        JSONArray arr = new JSONArray();

        arr.put("id");
        arr.put("userId");
        arr.put("status");
        arr.put("title");
        arr.put("roomType");
        arr.put("houseType");
        arr.put("levelId1");
        arr.put("levelId2");
        arr.put("levelId3");
        arr.put("levelId4");
        arr.put("commentNum");
        arr.put("currency");
        arr.put("pricePerNight");
        arr.put("latitude");
        arr.put("longitude");
        arr.put("summary");
        return arr;
    }

    /**
     * Missing keys don't throw, because the opt getters return defaults. Any exception stops
     * parsing at that point and returns false: fields already assigned keep their new values and
     * later ones are unchanged.
     */
    public boolean fromJSONObject(JSONObject jsonObj, boolean isHouseDetailMap) {
        try {
            this._id = jsonObj.optInt("id");
            this.userId = jsonObj.optInt("userId");
            this.status = jsonObj.optInt("status");
            this.title = jsonObj.optString("title");
            this.roomType = jsonObj.optInt("roomType");
            this.houseType = jsonObj.optInt("houseType");
            this.countryId = jsonObj.optInt("levelId1");
            this.provinceId = jsonObj.optInt("levelId2");
            this.cityId = jsonObj.optInt("levelId3");
            this.districtId = jsonObj.optInt("levelId4");
            this.countryName = jsonObj.optString("levelName1");
            this.provinceName = jsonObj.optString("levelName2");
            this.cityName = jsonObj.optString("levelName3");
            this.districtName = jsonObj.optString("levelName4");
            this.commentNum = jsonObj.optInt("commentNum");
            this.mainPictureUrl = jsonObj.optString("mainPictureUrl");
            // optDouble gives NaN for a missing key, and Math.round(NaN) is 0, so an absent price
            // becomes 0. Otherwise it rounds half up, for example 199.5 to 200.
            double rate = jsonObj.optDouble("pricePerNight");
            this.pricePerNight = (int) Math.round(rate);
            this.currency = jsonObj.optInt("currency");
            // The lookup uses the currency just parsed, so it must come after that assignment.
            this.beanExchangeRate = CurrencyUtil.getExchangeRate(this.currency);
            this.latitude = jsonObj.optDouble("latitude");
            this.longitude = jsonObj.optDouble("longitude");
            this.userFaceUrl = jsonObj.optString("faceUrl");
            this.summary = jsonObj.optString("summary");
            this.commentCount = jsonObj.optInt("commentCount");
            // Stays null when the key is absent, which keeps "no distance" apart from a formatted
            // 0.00.
            if (jsonObj.has("distance")) {
                this.distance = format.format(jsonObj.optDouble("distance"));
            } else {
                this.distance = null;
            }
            this.viewPointName = jsonObj.optString("viewPointName");
            this.viewPointLongitude = jsonObj.optString("viewPointLongitude");
            this.viewPointLatitude = jsonObj.optString("viewPointLatitude");
            this.isCollect = jsonObj.optString("isCollect");
            this.accommodateNum = jsonObj.optString("accommodateNum");
            this.bedNum = jsonObj.optString("bedNum");
            this.comprehensiveScore = (float) jsonObj.optDouble("comprehensiveScore");//浮点型字段,综合评分

            this.houseCalendarPrice = jsonObj.optString("houseCalendarPrice");
            this.houseCalendarPrice = CurrencyUtil.formatHouseCalendarPrice(this.houseCalendarPrice);
            JSONArray commentImages = jsonObj.optJSONArray("pictureList");
            // Joins the room type name, bed count text, guest count text and formatted address
            // with hyphens. It reads both OneHomeApplication's context and
            // AppConfig.applicationContext, and an exception here is caught like any other parse
            // error.
            evaluate = DictRoomType.getNameByType(roomType) + "-" + OneHomeApplication.getAppContext().getString(R.string.bedNum, bedNum) + "-"
                    + OneHomeApplication.getAppContext().getString(R.string.accommodate_person, accommodateNum) + "-" + AddressFormatter.format(cityName, provinceName, countryName, AppConfig.applicationContext.getString(R.string.no_set));
            // Falls back to the rounded nightly price when no calendar price is set: a
            // pricePerNight of 300 with an empty calendar price gives "300".
            this.singlePrice = TextUtils.isEmpty(this.houseCalendarPrice) ? this.pricePerNight + "" : this.houseCalendarPrice;
            // URLs are appended without clearing picList, so parsing twice into one instance
            // accumulates them. A non-object entry yields a null imageObject, and the resulting
            // exception ends parsing. isHouseDetailMap selects the "xxlarge" size, otherwise
            // "xlarge".
            for (int index = 0; commentImages != null && index < commentImages.length(); index++) {
                JSONObject imageObject = commentImages.optJSONObject(index);
                String headerUrl;
                if (isHouseDetailMap) {
                    headerUrl = BeanHouseV2.composeUserHeadUrl_v2(imageObject.optString("url"), AppConfig.tabHouse, "xxlarge");
                } else {
                    headerUrl = BeanHouseV2.composeUserHeadUrl_v2(imageObject.optString("url"), AppConfig.tabHouse, "xlarge");
                }
                picList.add(headerUrl);
            }
            // Set only after the picture loop, so a failure there leaves both flags at their
            // previous values; absent keys give 0.
            hasAirportTransfer = jsonObj.optInt("hasAirportTransfer", 0);
            hasTmallAirportTransfer = jsonObj.optInt("hasTmallAirportTransfer", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stores the destination coordinates before parsing and returns true whatever the parse
     * result.
     */
    public boolean fromJSONObject(JSONObject jsonObj, String lat, String lng, boolean isHouseDetailMap) {
        this.destinationLat = lat;
        this.destinationLng = lng;
        fromJSONObject(jsonObj, isHouseDetailMap);
        return true;
    }

    /**
     * Logs the face URL at error level on every call, then builds the URL with AppConfig.tabHome
     * as the suffix.
     */
    public String composeUserHeadUrl(String size) {
        //size: square, xlarge, xxlarge
        Logger.error("BeanUser", "userFaceUrl" + this.userFaceUrl);
        return composeUserHeadUrl_v2(this.userFaceUrl, AppConfig.tabHome, size);
    }

    /**
     * Works like composeUserHeadUrl, but uses the main picture path and AppConfig.tabHouse.
     */
    public String composeHousePictureUrl(String size) {
        //size: square, xlarge, xxlarge
        return composeUserHeadUrl_v2(this.mainPictureUrl, AppConfig.tabHouse, size);
    }

    public static String composeUserHeadUrl_v2(String dirName, int suffix, String size) {
        //size: square, xlarge, xxlarge
        return UrlBuilder.buildUrl(dirName, suffix, size);
    }

    /**
     * Copies only a subset of fields, with _id becoming id. beanExchangeRate is shared by
     * reference, and values such as picList, distance, commentNum and comprehensiveScore are not
     * transferred.
     */
    public BeanHouseV2 Cast2BeanHouseV2() {
        BeanHouseV2 houseitem = new BeanHouseV2();

        houseitem.id = this._id;
        houseitem.status = this.status;
        houseitem.userId = this.userId;
        houseitem.title = this.title;
        houseitem.roomType = this.roomType;
        houseitem.houseType = this.houseType;
        houseitem.countryId = this.countryId;
        houseitem.countryName = this.countryName;
        houseitem.provinceId = this.provinceId;
        houseitem.provinceName = this.provinceName;
        houseitem.cityId = this.cityId;
        houseitem.cityName = this.cityName;
        houseitem.districtId = this.districtId;
        houseitem.districtName = this.districtName;
        houseitem.mainPictureUrl = this.mainPictureUrl;
        houseitem.currency = this.currency;
        houseitem.beanExchangeRate = this.beanExchangeRate;
        houseitem.pricePerNight = this.pricePerNight;
        houseitem.latitude = this.latitude;
        houseitem.longitude = this.longitude;
        houseitem.userFaceUrl = this.userFaceUrl;
        houseitem.userNickName = this.userNickName;
        houseitem.userPhone = this.userPhone;
        houseitem.summary = this.summary;
        houseitem.commentCount = this.commentCount;
        houseitem.houseCalendarPrice = this.houseCalendarPrice;
        return houseitem;
    }

}
