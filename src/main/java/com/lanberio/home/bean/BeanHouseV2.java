/*
 * Holds one rental listing as public fields (location, capacity, prices, cancellation terms,
 * check-in times, amenities, photos, landlord, calendar items) and converts it to and from the
 * server's JSON. Data comes in through the apiFromJSON overloads, which take the listing object
 * plus optional photo, landlord and calendar arrays, each handled in its own null-guarded block.
 * It goes back out through apiToJSONAttrValue for every editable field, getAttrValueList for just
 * the field names collected in attrList, and apiToPhotoJsonArray for photos. The photo helpers
 * pick a main picture and build image URLs. getStepToPublish counts missing publish requirements,
 * and getStatusDesc turns that count into a localized label through AppConfig.applicationContext.
 */
package com.lanberio.home.bean;

import com.lanberio.home.R;
import com.lanberio.home.AppConfig;
import com.lanberio.home.util.UrlBuilder;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper.NoOpLogger;
import com.lanberio.home.util.CommonUtils.TextUtil;
import com.lanberio.home.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status constants below are the values getStatusDesc switches on; status itself is read from
 * the listing's "status" key by both parsers.
 */
public class BeanHouseV2 extends BeanBase {
    /** 未知 */
    public static final int StatusUnknow = 0;
    /** 未发布 */
    public static final int StatusUnReleased = 1;
    /** 已发布 */
    public static final int StatusHasReleased = 2;
    /** 已认证 */
    public static final int StatusHasVeried = 3;
    /** 发布或取消发布未通过 */
    public static final int StatusUnThroughVery = 4;

    final String TAG = "BeanHouseV2";

    public int firstEnterInfo = -1;                    // 是否第一次进入界面: 0 = false, 1 = true, -1 = 未知
    /**
     * Both parsers set id and the inherited _id from the same "id" key; getHouseItem copies _id,
     * not id.
     */
    public int id;                                            // 房源ID
    public int userId;                                        // 用户ID
    /**
     * Holds bean field names such as "countryId" or "title" that getAttrValueList turns into a
     * partial update; being a set, adding a name twice changes nothing, and names it doesn't
     * handle are ignored.
     */
    public HashSet<String> attrList = new HashSet<String>();// 修改专用
    public int hasAirportTransfer;
    /**
     * Created on demand by the apiFromJSON overloads when landlord JSON is given; an existing
     * instance is reused and only the parsed fields are overwritten.
     */
    public BeanUser userInfo;                            // 房东信息
    public int status;                                        // 状态
    public int isJapanHouse;// 是否日文间， 0——不是， 1——是
    public String title;                                    // 房源标题
    public String summary;                                    // 房源详细说明
    public String shareSummary;                                    // 分享专用

    /**
     * Both lists are built when BeanHouseV2 is first loaded and read strings through
     * AppConfig.applicationContext, so the context must be set before this class is touched.
     * HouseTypeStrList has an extra unknown label at index 0, so each house_type entry sits one
     * position later than in the resource array; RoomTypeStrList matches room_type directly.
     */
    public static final List<String> HouseTypeStrList = new HouseTypeList();                 // 房源类型
    public static final List<String> RoomTypeStrList = new RoomTypeList();                 // 住处类型
    public int houseType;                                    // 房源类型
    public int roomType;                                            // 住处类型

    /**
     * The four location ids start at -1 for unset and map to the server keys levelId1 to levelId4.
     * When a parsed listing lacks a key, optInt stores 0, replacing the -1 default, and
     * getWetherPublish then counts that id as set.
     */
    public int countryId;                                    // 国家ID
    public String countryName;
    public int provinceId;                                    // 省份ID
    public String provinceName;
    public int cityId;                                        // 城市ID
    public String cityName;
    public int timeZone;                                        // 国际时区
    public String standardTime;                                        // 当地时间
    public int districtId;                                    // 区域ID
    public String districtName;
    public String street;                                    // 街道地址
    public String suite;                                            // 楼号
    /**
     * optDouble yields NaN when the key is missing, and JSONObject.put rejects NaN doubles, so a
     * NaN here makes apiToJSONAttrValue return null and stops getAttrValueList at this key.
     */
    public double latitude;                                    // 纬度
    public double longitude;                                    // 经度

    public int bedroomNum;                                    // 卧室数
    public int bedNum;                                    // 床位数
    public int bathroomNum;                                    // 浴室数
    public int publicToiletNum;                                    // 公共厕所数
    public int accommodateNum;                                    // 可容纳人数

    /**
     * null when the listing JSON has no array under "airportTransferList" or an element fails to
     * read, which also discards items already added; an empty array gives an empty list.
     */
    public List<BeanAirPortPickService> airportTransferList;

    public int currency;                                        // 货币单位
    /**
     * Looked up from currency by CurrencyUtil only inside the parsers; nothing in this class
     * recomputes it when currency changes afterwards.
     */
    public BeanExchangeRate beanExchangeRate;
    /**
     * Only the five-argument apiFromJSON reads this, falling back to 5 when the key is missing.
     */
    public float comprehensiveScore=5;                    // 房源综合评分，5分起算
    /**
     * Parsed by rounding the server double, e.g. 199.5 becomes 200; a missing key gives NaN and
     * Math.round(NaN) is 0, so the price is 0.
     */
    public int pricePerNight;                                // 每晚价格
    public double modifiedPrice;                             // 改后的价格
    public String houseCalendarPrice;                            // 房历价格串
    /**
     * Both parsers store an incoming 1 as 0, so 0 here means no discount, and apiToJSONAttrValue
     * and getAttrValueList send 0 rather than 1.
     */
    public double discount7day;                                    // 7天以上折扣，1按0处理
    public double discount30day;                                    // 30天以上折扣，1按0处理
    public int extraAfter;                                    // 超过几人以上开始加钱
    public double extraPerGuest;                                // 每多一人需要加钱数
    public double cleanFee;                                    // 清洁费
    /**
     * Rounded to a whole number on parse, e.g. 49.5 becomes 50.0, though the field stays a double.
     */
    public double priceDeposit;                                    // 订金
    public int dayFullDrawback;                                    // 几天前可以取消
    public double dayFinePercent;                                    // 罚款百分比
    public int hasWeekendPrice;                                // 是否有周末特殊价格
    public int weekendPrice;                                    // 周末价格
    public int dayFined;                                    // 几天前取消开始罚款
    public int isCustomedPolicy;                                //是否有自定义政策

    public String customedPolicy;                                //自定义政策
    public String invalidDate;                                // 无效日期
    public String invalidChooseDate;                                    // 自选日期

    /**
     * Stays -1 when the listing JSON has no veriCertStatus key, because optInt is given -1 as its
     * fallback.
     */
    public int veriCertStatus = -1;                                    //  认证状态

    /**
     * The four times carry only hour and minute; they default to 14:00, 12:00, 08:00 and 22:00 in
     * the constructor and are replaced by parsing.
     */
    public Date timeCheckin;                                    // 签到时间
    public Date timeCheckout;                                    // 签出时间
    public Date timeReceptionBegin;                                // 接待开始时间
    public Date timeReceptionEnd;                                // 接待结束时间

    public BeanHouseAmenities amenities;        // 房东设施

    public String mainPictureUrl;
    /**
     * Created empty in the constructor and replaced wholesale, not merged, whenever a parser gets
     * a photo array. Several helpers call photoList.size() directly, so it must stay non-null.
     */
    public ArrayList<BeanHousePhoto> photoList;    // 房源照片列表
    /**
     * Refilled by the five-argument apiFromJSON, which clears it first, so it only holds the
     * latest calendar array.
     */
    public List<BeanHouseItem> beanHouseList = new ArrayList<BeanHouseItem>();    // 日历列表
    /**
     * Only appended to by apiFromJSON(JSONArray) and never cleared here, so two calls with 30
     * items each leave 60 entries.
     */
    public List<BeanHouseItem> allBeanHouseList = new ArrayList<BeanHouseItem>();    // 日历列表

      /**
       * Copies the fields a list row needs into a new BeanHouseItem. Objects such as
       * beanExchangeRate are shared by reference, not copied, and mainPictureUrl is the raw url
       * from getMainPictureUrl, without size parameters, so photoList must be non-null.
       */
      public BeanHouseItem getHouseItem(){
           BeanHouseItem beanHouseItem = new BeanHouseItem();
          beanHouseItem._id=_id;
          beanHouseItem.status=status;
          beanHouseItem.userId=userId;
          beanHouseItem.title=title;
          beanHouseItem.roomType=roomType;
          beanHouseItem.houseType=houseType;
          beanHouseItem.countryId=countryId;
          beanHouseItem.provinceId=provinceId;
          beanHouseItem.cityId=cityId;
          beanHouseItem.districtId=districtId;
          beanHouseItem.countryName=countryName;
          beanHouseItem.provinceName=provinceName;
          beanHouseItem.cityName=cityName;
          beanHouseItem.districtName=districtName;
          beanHouseItem.commentCount=commentCount;
          beanHouseItem.currency=currency;
          beanHouseItem.pricePerNight=pricePerNight;
           beanHouseItem.houseCalendarPrice=houseCalendarPrice;
          beanHouseItem.latitude=latitude;
          beanHouseItem.longitude=longitude;
          beanHouseItem.mainPictureUrl=getMainPictureUrl();
          beanHouseItem.summary=summary;
          beanHouseItem.beanExchangeRate=beanExchangeRate;
          return beanHouseItem;
       }

    /**
     * Sets editor defaults for a new listing: one bed, bedroom, bathroom and guest, no public
     * toilets, no fees or discounts, dayFinePercent 0.05, location ids -1, and empty strings where
     * text is shown or sent.
     */
    public BeanHouseV2() {

        currency = 0;

        bedNum = 1;
        bedroomNum = 1;
        accommodateNum = 1;
        bathroomNum = 1;
        publicToiletNum = 0;

        discount7day = 0;
        discount30day = 0;
        extraAfter = 1;
        extraPerGuest = 0;
        cleanFee = 0;
        priceDeposit = 0;
        dayFullDrawback = 1;
        dayFinePercent = 0.05;
        hasWeekendPrice = 0;
        weekendPrice = 0;
        dayFined = 1;

        countryId = -1;
        provinceId = -1;
        cityId = -1;
        districtId = -1;
        cityName = "";
        provinceName = "";
        districtName = "";
        street = "";
        suite = "";
        mainPictureUrl = "";
        photoList = new ArrayList<BeanHousePhoto>();
        summary = "";
        houseCalendarPrice = "";
			// 房东入住设置 default
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            timeCheckin = format.parse("14:00");
            timeCheckout = format.parse("12:00");
            timeReceptionBegin = format.parse("08:00");
            timeReceptionEnd = format.parse("22:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        title = "";

        amenities = new BeanHouseAmenities();
        minNights = 1;
    }

    /**
     * Fills the listing from the server's listing object, an array read as photos and a landlord
     * object; it returns true in every case. Missing keys fall back to org.json defaults: 0 for
     * ints, "" for strings and NaN for doubles.
     */
    public boolean apiFromJSON(JSONObject jo, JSONArray minorLandLordCalendar,
                               JSONObject landLordUserInfo) {

        // Each of the three blocks runs on its own, so any argument may be null and the fields it
        // would set keep their current values.
        if (jo != null) {

            _id = jo.optInt("id");
            id = jo.optInt("id");
            userId = jo.optInt("userId");
            status = jo.optInt("status");
            title = jo.optString("title");
            summary = jo.optString("summary");
            roomType = jo.optInt("roomType");
            houseType = jo.optInt("houseType");
            countryId = jo.optInt("levelId1");
            countryName = jo.optString("levelName1");
            provinceId = jo.optInt("levelId2");
            provinceName = jo.optString("levelName2");
            cityId = jo.optInt("levelId3");
            cityName = jo.optString("levelName3");
            timeZone = jo.optInt("timeZone");
            standardTime=jo.optString("standardTime");
            districtId = jo.optInt("levelId4");
            districtName = jo.optString("levelName4");
            street = jo.optString("street");
            suite = jo.optString("suite");
            latitude = jo.optDouble("latitude");
            longitude = jo.optDouble("longitude");
            bedroomNum = jo.optInt("bedroomNum");
            bedNum = jo.optInt("bedNum");
            bathroomNum = jo.optInt("bathroomNum");
            publicToiletNum = jo.optInt("publicToiletNum");
            accommodateNum = jo.optInt("accommodateNum");
            currency = jo.optInt("currency");
            // Recomputed here from the freshly read currency, so the rate always matches the
            // currency of this parse.
            beanExchangeRate = CurrencyUtil.getExchangeRate(currency);
            shareSummary=jo.optString("shareSummary");
            houseCalendarPrice = CurrencyUtil.formatHouseCalendarPrice(jo
                    .optString("houseCalendarPrice"));
            pricePerNight = (int) Math.round(jo.optDouble("pricePerNight"));
            discount7day =  jo.optDouble("discount7day");
            if (discount7day==1)
            discount7day=0;
            discount30day =  jo.optDouble("discount30day");
            if (discount30day==1)
                discount30day=0;
            extraAfter = jo.optInt("extraAfter");
            extraPerGuest = jo.optDouble("extraPerGuest");
            priceDeposit = (int) Math.round(jo.optDouble("priceDeposit"));
            cleanFee = jo.optDouble("cleanFee");
            // Overwrites the constructor default of 1; a missing key stores 0.
            minNights = jo.optInt("minNights");
            dayFullDrawback = jo.optInt("dayFullDrawback");
            hasWeekendPrice = jo.optInt("hasWeekendPrice");
            weekendPrice = jo.optInt("weekendPrice");
            dayFinePercent = jo.optDouble("dayFinePercent");
            dayFined = jo.optInt("dayFined");
            isCustomedPolicy = jo.optInt("isCustomedPolicy");
            customedPolicy = jo.optString("customedPolicy");
            timeCheckin = this.strToDate3(jo.optString("timeCheckin"));
            timeCheckout = this.strToDate3(jo.optString("timeCheckout"));
            timeReceptionBegin = this.strToDate3(jo
                    .optString("timeReceptionBegin"));
            timeReceptionEnd = this.strToDate3(jo.optString("timeReceptionEnd"));
            userFaceUrl = jo.optString("faceUrl");
            userNickName = jo.optString("nickName");
            // A fresh BeanHouseAmenities is built on every parse, so amenities from an earlier
            // parse are not merged in.
            amenities = new BeanHouseAmenities();
            amenities.setString(jo.optString("amenities"));
            invalidDate = jo.optString("invalidDate");
            invalidChooseDate = jo.optString("invalidChooseDate");
            commentCount = jo.optInt("commentCount");
            veriCertStatus = jo.optInt("veriCertStatus", -1);
            techFeeRate = jo.optDouble("techFeeRate");
            try {
                JSONArray jsonArray=jo.getJSONArray("airportTransferList");
                airportTransferList=new ArrayList<>(jsonArray.length());
                for (int i=0;i<jsonArray.length();i++){
                    airportTransferList.add(EntityMapper.fromJson(BeanAirPortPickService.class,jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                airportTransferList=null;
            }
            hasAirportTransfer = jo.optInt("hasAirportTransfer", 0);
            // Unlike the other strings, these fall back to null rather than "" when the key is
            // missing.
            ownerStoryUrl = jo.optString("ownerStoryUrl", null);
            ownerStory = jo.optString("ownerStory", null);
            // Only the first element of tmallTransferList is passed on; optJSONArray is looked up
            // twice on the same key.
            if (jo.optJSONArray("tmallTransferList")!=null){
                   beanAirPortOneHome = BeanAirPortOneHome.parseJson( jo.optJSONArray("tmallTransferList").optJSONObject(0));
            }else {
                beanAirPortOneHome=null;
            }

        }

        // Each element is read as a photo with id, url, description, isMain and rank; pn and isAdd
        // keep their defaults.
        if (minorLandLordCalendar != null) {

            photoList = new ArrayList<BeanHousePhoto>();
            for (int i = 0; i < minorLandLordCalendar.length(); i++) {

                BeanHousePhoto photo = new BeanHousePhoto();
                JSONObject subObject = minorLandLordCalendar.optJSONObject(i);
                photo.id = subObject.optInt("id");
                photo.url = subObject.optString("url");
                photo.description = subObject.optString("description");
                photo.isMain = subObject.optInt("isMain");
                photo.rank = subObject.optInt("rank");

                photoList.add(photo);
            }
        }

        // The landlord's fields are copied one by one here, and any BeanUser field not listed
        // keeps an earlier value.
        if (landLordUserInfo != null) {

            if (userInfo == null)
                userInfo = new BeanUser();
            userInfo.resume = landLordUserInfo.optString("resume");
            NoOpLogger.debug(TAG, "apiFromJSON() createdAt = " + landLordUserInfo.optString("createdAt"));
            userInfo.createdAt = this.strToDate1(landLordUserInfo.optString("createdAt"));
            userInfo.nickName = landLordUserInfo.optString("nickName");
            userInfo.faceUrl = landLordUserInfo.optString("faceUrl");
            userInfo.phone = landLordUserInfo.optString("phone");
            userInfo.prefixPhoneNum = landLordUserInfo.optString("prefixPhoneNum");
            userInfo.profession = landLordUserInfo.optString("profession");
        }

        return true;
    }

    /**
     * NaN when the listing JSON has no techFeeRate key, since optDouble falls back to NaN.
     */
    public double techFeeRate;


    /**
     * null when the listing has no tmallTransferList array; otherwise built from that array's
     * first element.
     */
    public BeanAirPortOneHome beanAirPortOneHome;

    /**
     * Wider parser than the three-argument one: it also reads isJapanHouse and comprehensiveScore,
     * hands landlord JSON to BeanUser.apiFromJSON instead of copying fields, and rebuilds
     * beanHouseList from the calendar array. The boolean argument goes to each calendar item and
     * is separate from the hasAirportTransfer field, which still comes from the JSON.
     */
    public boolean apiFromJSON(JSONObject jo, JSONArray minorLandLordCalendar,
                               JSONObject landLordUserInfo, JSONArray beanHouseCalendarArray,
                               boolean hasAirportTransfer) {

        if (jo != null) {
            _id = jo.optInt("id");
            id = jo.optInt("id");
            isJapanHouse = jo.optInt("isJapanHouse");
            userId = jo.optInt("userId");
            status = jo.optInt("status");
            title = jo.optString("title");
            summary = jo.optString("summary");
            shareSummary=jo.optString("shareSummary");
            roomType = jo.optInt("roomType");
            houseType = jo.optInt("houseType");
            countryId = jo.optInt("levelId1");
            countryName = jo.optString("levelName1");
            provinceId = jo.optInt("levelId2");
            provinceName = jo.optString("levelName2");
            cityId = jo.optInt("levelId3");
            cityName = jo.optString("levelName3");
            timeZone = jo.optInt("timeZone");
            standardTime=jo.optString("standardTime");
            districtId = jo.optInt("levelId4");
            districtName = jo.optString("levelName4");
            street = jo.optString("street");
            suite = jo.optString("suite");
            latitude = jo.optDouble("latitude");
            longitude = jo.optDouble("longitude");
            bedroomNum = jo.optInt("bedroomNum");
            bedNum = jo.optInt("bedNum");
            bathroomNum = jo.optInt("bathroomNum");
            publicToiletNum = jo.optInt("publicToiletNum");
            accommodateNum = jo.optInt("accommodateNum");
            currency = jo.optInt("currency");
            beanExchangeRate = CurrencyUtil.getExchangeRate(currency);
            houseCalendarPrice = CurrencyUtil.formatHouseCalendarPrice(jo
                    .optString("houseCalendarPrice"));
            pricePerNight = (int) Math.round(jo.optDouble("pricePerNight"));
            discount7day = jo.optDouble("discount7day");
            if (discount7day==1)
                discount7day=0;
            discount30day = jo.optDouble("discount30day");
            if (discount30day==1)
                discount30day=0;
            extraAfter = jo.optInt("extraAfter");
            extraPerGuest = jo.optDouble("extraPerGuest");
            priceDeposit = (int) Math.round(jo.optDouble("priceDeposit"));
            cleanFee = jo.optDouble("cleanFee");
            minNights = jo.optInt("minNights");
            dayFullDrawback = jo.optInt("dayFullDrawback");
            hasWeekendPrice = jo.optInt("hasWeekendPrice");
            weekendPrice = jo.optInt("weekendPrice");
            dayFinePercent = jo.optDouble("dayFinePercent");
            dayFined = jo.optInt("dayFined");
            isCustomedPolicy = jo.optInt("isCustomedPolicy");
            customedPolicy = jo.optString("customedPolicy");
            timeCheckin = this.strToDate3(jo.optString("timeCheckin"));
            timeCheckout = this.strToDate3(jo.optString("timeCheckout"));
            timeReceptionBegin = this.strToDate3(jo
                    .optString("timeReceptionBegin"));
            timeReceptionEnd = this.strToDate3(jo.optString("timeReceptionEnd"));
            userFaceUrl = jo.optString("faceUrl");
            userNickName = jo.optString("nickName");
            amenities = new BeanHouseAmenities();
            amenities.setString(jo.optString("amenities"));
            invalidDate = jo.optString("invalidDate");
            invalidChooseDate = jo.optString("invalidChooseDate");
            commentCount = jo.optInt("commentCount");
            veriCertStatus = jo.optInt("veriCertStatus", -1);
            techFeeRate = jo.optDouble("techFeeRate");
            ownerStoryUrl = jo.optString("ownerStoryUrl", null);
            ownerStory = jo.optString("ownerStory", null);
            comprehensiveScore=(float) jo.optDouble("comprehensiveScore", 5);
            try {
                JSONArray jsonArray=jo.getJSONArray("airportTransferList");
                airportTransferList=new ArrayList<>(jsonArray.length());
                for (int i=0;i<jsonArray.length();i++){
                    airportTransferList.add(EntityMapper.fromJson(BeanAirPortPickService.class,jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                airportTransferList=null;
            }
            if (jo.optJSONArray("tmallTransferList")!=null){
                beanAirPortOneHome = BeanAirPortOneHome.parseJson( jo.optJSONArray("tmallTransferList").optJSONObject(0));
            }else {
                beanAirPortOneHome=null;
            }
            // this. is required because the boolean parameter hasAirportTransfer shadows the int
            // field of the same name.
            this.hasAirportTransfer = jo.optInt("hasAirportTransfer", 0);
        }

        if (minorLandLordCalendar != null) {

            photoList = new ArrayList<BeanHousePhoto>();
            for (int i = 0; i < minorLandLordCalendar.length(); i++) {

                BeanHousePhoto photo = new BeanHousePhoto();
                JSONObject subObject = minorLandLordCalendar.optJSONObject(i);
                photo.id = subObject.optInt("id");
                photo.url = subObject.optString("url");
                photo.description = subObject.optString("description");
                photo.isMain = subObject.optInt("isMain");
                photo.rank = subObject.optInt("rank");

                photoList.add(photo);
            }
        }

        if (landLordUserInfo != null) {
            if (userInfo == null)
                userInfo = new BeanUser();
            // BeanUser parses its own fields here, so which landlord fields get filled depends on
            // that method rather than on a list in this class.
            userInfo.apiFromJSON(landLordUserInfo);
        }

        // A null array leaves beanHouseList untouched; a non-null array, even an empty one, clears
        // it first so entries from an earlier parse don't remain.
        if (beanHouseCalendarArray != null) {
            if (beanHouseList == null)
                beanHouseList = new ArrayList<BeanHouseItem>();
            else
                beanHouseList.clear();
            // endi caches the length once, and every item receives the caller's hasAirportTransfer
            // flag rather than the listing's field.
            for (int i = 0, endi = beanHouseCalendarArray.length(); i < endi; i++) {

                BeanHouseItem beanHouseItem = new BeanHouseItem();
                beanHouseItem.fromJSONObject(beanHouseCalendarArray.optJSONObject(i), hasAirportTransfer);
                beanHouseList.add(beanHouseItem);
            }
        }

        return true;
    }

     public String ownerStoryUrl;
     public String ownerStory;
     /**
      * Appends calendar items to allBeanHouseList with the airport flag set to false; a null array
      * does nothing, and nothing is cleared beforehand.
      */
     public void apiFromJSON(JSONArray beanHouseCalendarArray) {

        if (beanHouseCalendarArray != null) {

            for (int i = 0, endi = beanHouseCalendarArray.length(); i < endi; i++) {

                BeanHouseItem beanHouseItem = new BeanHouseItem();
                beanHouseItem.fromJSONObject(beanHouseCalendarArray.optJSONObject(i), false);
                allBeanHouseList.add(beanHouseItem);
            }
        }
    }

    /**
     * 从api读取数据
     */
    public static JSONArray apiToJSONAttr() {

        JSONArray params = new JSONArray();
        params.put("id");
        params.put("userId");
        params.put("status");
        params.put("title");
        params.put("summary");
        params.put("roomType");
        params.put("houseType");
        params.put("levelId1");
        params.put("levelId2");
        params.put("levelId3");
        params.put("levelId4");
        params.put("street");
        params.put("suite");
        params.put("latitude");
        params.put("longitude");
        params.put("bedroomNum");
        params.put("bedNum");
        params.put("bathroomNum");
        params.put("publicToiletNum");
        params.put("accommodateNum");
        params.put("currency");
        params.put("pricePerNight");
        params.put("discount7day");
        params.put("discount30day");
        params.put("extraAfter");
        params.put("extraPerGuest");
        params.put("cleanFee");
        params.put("priceDeposit");
        params.put("minNights");
        params.put("dayFullDrawback");
        params.put("dayFinePercent");
        params.put("hasWeekendPrice");
        params.put("weekendPrice");
        params.put("dayFined");
        params.put("customedPolicy");
        params.put("isCustomedPolicy");
        params.put("timeCheckin");
        params.put("timeCheckout");
        params.put("timeReceptionBegin");
        params.put("timeReceptionEnd");
        params.put("amenities");
        params.put("invalidDate");
        params.put("invalidChooseDate");

        return params;
    }


    /**
     * Serializes every editable field under the server's key names, e.g. countryId as levelId1;
     * id, userId and status are not included. Any JSONException discards the whole object and null
     * is returned, so callers must check for null; one NaN double, such as latitude after parsing
     * a listing without that key, is enough. amenities must be non-null, as the constructor and
     * parsers leave it.
     */
    public JSONObject apiToJSONAttrValue() {

        JSONObject jo = null;

        try {
            jo = new JSONObject();

            jo.put("title", title);
            jo.put("summary", summary);
            jo.put("roomType", roomType);
            jo.put("houseType", houseType);
            jo.put("amenities", amenities.getString());
            jo.put("levelId1", countryId);
            jo.put("levelId2", provinceId);
            jo.put("levelId3", cityId);
            jo.put("levelId4", districtId);
            jo.put("street", street);
            jo.put("suite", suite);
            jo.put("latitude", latitude);
            jo.put("longitude", longitude);
            jo.put("bedroomNum", bedroomNum);
            jo.put("bedNum", bedNum);
            jo.put("bathroomNum", bathroomNum);
            jo.put("publicToiletNum", publicToiletNum);
            jo.put("accommodateNum", accommodateNum);
            jo.put("currency", currency);
            jo.put("pricePerNight", pricePerNight);
            jo.put("discount7day", discount7day);
            jo.put("discount30day", discount30day);
            jo.put("extraAfter", extraAfter);
            jo.put("extraPerGuest", extraPerGuest);
            jo.put("cleanFee", cleanFee);
            jo.put("priceDeposit", priceDeposit);
            jo.put("minNights", minNights);
            jo.put("dayFullDrawback", dayFullDrawback);
            jo.put("dayFinePercent", dayFinePercent);
            jo.put("hasWeekendPrice", hasWeekendPrice);
            jo.put("weekendPrice", weekendPrice);
            jo.put("dayFined", dayFined);
            jo.put("isCustomedPolicy", isCustomedPolicy);
            jo.put("customedPolicy", customedPolicy);
            // Times go out through DateUtils.formatTime here, while getAttrValueList formats the
            // same keys with formatTimeShort.
            jo.put("timeCheckin", DateUtils.formatTime(timeCheckin));
            jo.put("timeCheckout", DateUtils.formatTime(timeCheckout));
            jo.put("timeReceptionBegin", DateUtils.formatTime(timeReceptionBegin));
            jo.put("timeReceptionEnd", DateUtils.formatTime(timeReceptionEnd));
            jo.put("invalidDate", invalidDate);
            jo.put("invalidChooseDate", invalidChooseDate);

        } catch (JSONException e) {
            jo=null;
        }

        return jo;
    }

    /**
     * Builds one object per photo with url, pn, description and isMain; id and rank are not sent.
     * A null or empty photoList gives an empty array. Putting a null value removes the key, so a
     * photo without pn has no pn entry. A JSONException leaves that photo's object partly filled,
     * and it is still added.
     */
    public JSONArray apiToPhotoJsonArray() {

        JSONArray jsa = new JSONArray();

        if (photoList != null && photoList.size() > 0) {
            for (BeanHousePhoto photo : photoList) {

                JSONObject jo = new JSONObject();
                try {
                    jo.put("url", photo.url);
                    jo.put("pn", photo.pn);
                    jo.put("description", photo.description);
                    jo.put("isMain", photo.isMain);
                } catch (JSONException e) {
                }

                jsa.put(jo);
            }
        }

        return jsa;

    }

    /**
     * Builds a partial update holding only the fields whose bean names are in attrList. Location
     * ids are renamed to the server keys (countryId to levelId1 through districtId to levelId4),
     * while other names are sent as they are. A JSONException is swallowed, so the object returned
     * holds whatever was added before the failing key, never null.
     */
    public JSONObject getAttrValueList() {

        JSONObject jo = new JSONObject();

        try {

            if (attrList.contains("userId")) {
                jo.put("userId", userId);
            }
            if (attrList.contains("title")) {
                jo.put("title", title);
            }
            if (attrList.contains("summary")) {
                jo.put("summary", summary);
            }
            if (attrList.contains("roomType")) {
                jo.put("roomType", roomType);
            }
            if (attrList.contains("houseType")) {
                jo.put("houseType", houseType);
            }
            if (attrList.contains("countryId")) {
                jo.put("levelId1", countryId);
            }
            if (attrList.contains("provinceId")) {
                jo.put("levelId2", provinceId);
            }
            if (attrList.contains("cityId")) {
                jo.put("levelId3", cityId);
            }
            if (attrList.contains("districtId")) {
                jo.put("levelId4", districtId);
            }
            if (attrList.contains("street")) {
                jo.put("street", street);
            }
            if (attrList.contains("suite")) {
                jo.put("suite", suite);
            }
            if (attrList.contains("latitude")) {
                jo.put("latitude", latitude);
            }
            if (attrList.contains("longitude")) {
                jo.put("longitude", longitude);
            }
            if (attrList.contains("bedroomNum")) {
                jo.put("bedroomNum", bedroomNum);
            }
            if (attrList.contains("bedNum")) {
                jo.put("bedNum", bedNum);
            }
            if (attrList.contains("bathroomNum")) {
                jo.put("bathroomNum", bathroomNum);
            }
            if (attrList.contains("publicToiletNum")) {
                jo.put("publicToiletNum", publicToiletNum);
            }
            if (attrList.contains("accommodateNum")) {
                jo.put("accommodateNum", accommodateNum);
            }
            if (attrList.contains("currency")) {
                jo.put("currency", currency);
            }
            if (attrList.contains("pricePerNight")) {
                jo.put("pricePerNight", pricePerNight);
            }
            if (attrList.contains("discount7day")) {
                jo.put("discount7day", discount7day);
            }
            if (attrList.contains("discount30day")) {
                jo.put("discount30day", discount30day);
            }
            if (attrList.contains("extraAfter")) {
                jo.put("extraAfter", extraAfter);
            }
            if (attrList.contains("extraPerGuest")) {
                jo.put("extraPerGuest", extraPerGuest);
            }
            if (attrList.contains("cleanFee")) {
                jo.put("cleanFee", cleanFee);
            }
            if (attrList.contains("priceDeposit")) {
                jo.put("priceDeposit", priceDeposit);
            }
            if (attrList.contains("minNights")) {
                jo.put("minNights", minNights);
            }
            if (attrList.contains("dayFullDrawback")) {
                jo.put("dayFullDrawback", dayFullDrawback);
            }
            if (attrList.contains("dayFinePercent")) {
                jo.put("dayFinePercent", dayFinePercent);
            }
            if (attrList.contains("weekendPrice")) {
                jo.put("weekendPrice", weekendPrice);
            }
            if (attrList.contains("hasWeekendPrice")) {
                jo.put("hasWeekendPrice", hasWeekendPrice);
            }
            if (attrList.contains("dayFined")) {
                jo.put("dayFined", dayFined);
            }
            if (attrList.contains("timeCheckin")) {
                jo.put("timeCheckin", DateUtils.formatTimeShort(timeCheckin));
            }
            if (attrList.contains("timeCheckout")) {
                jo.put("timeCheckout", DateUtils.formatTimeShort(timeCheckout));
            }
            if (attrList.contains("timeReceptionBegin")) {
                jo.put("timeReceptionBegin",
                        DateUtils.formatTimeShort(timeReceptionBegin));
            }
            if (attrList.contains("timeReceptionEnd")) {
                jo.put("timeReceptionEnd",
                        DateUtils.formatTimeShort(timeReceptionEnd));
            }

            if (attrList.contains("amenities")) {
                jo.put("amenities", amenities.getString());
            }

            if (attrList.contains("invalidDate")) {
                jo.put("invalidDate", invalidDate);
            }

            if (attrList.contains("userFaceUrl")) {
                jo.put("userFaceUrl", userFaceUrl);
            }
            if (attrList.contains("userNickName")) {
                jo.put("userNickName", userNickName);
            }
            if (attrList.contains("userPhone")) {
                jo.put("userPhone", userPhone);
            }

            if (attrList.contains("isCustomedPolicy")) {
                jo.put("isCustomedPolicy", isCustomedPolicy);
            }
            if (attrList.contains("customedPolicy")) {
                jo.put("customedPolicy", customedPolicy);
            }

        } catch (JSONException e) {

        }

        return jo;
    }

    /**
     * Both parsers set userFaceUrl and userNickName from the listing's faceUrl and nickName keys;
     * userFaceUrl feeds composeUserHeadUrl.
     */
    public String userNickName;
    public String userFaceUrl;
    public String userPhone;

    /**
     * Builds the landlord avatar URL from userFaceUrl with the tabHome product type; a null
     * userFaceUrl becomes the text "null" in the result.
     */
    public String composeUserHeadUrl(String imageType) {
        return composeUserHeadUrl_v2(userFaceUrl, AppConfig.tabHome, imageType);
    }

    /**
     * 优先使用主照片，否则使用第一张照片
     */
    public String composeHousePictureUrl(String imageType) {
        String url;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isMain == 1) {
                url = UrlBuilder.buildUrl(photoList.get(i).url, AppConfig.tabHouse, imageType);
                return url;
            }
        }
        if (photoList != null && photoList.size() > 0) {
            url = UrlBuilder.buildUrl(photoList.get(0).url, AppConfig.tabHouse, imageType);
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Returns the raw stored url without size parameters. A main photo with an empty url is
     * skipped and the search goes on, so a later main photo can win; failing that, the first
     * photo's url is used even if it isn't main, and an empty list gives "".
     */
    private String getMainPictureUrl(){
        String url = "";
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isMain == 1) {
                url = photoList.get(i).url;
                if (!TextUtil.isEmpty(url)) {
                    return url;
                }
            }
        }
        if (photoList.size() > 0) {
            url = photoList.get(0).url;
        }

        return url;
    }

    /**
     * Returns "" when photoList is null or index is at or past its end, e.g. index 3 with three
     * photos; otherwise formats through composeUserHeadUrl_v2 with tabHouse.
     */
    public String getHousePhotoUrl(int index, String imageType) {
        if (null == photoList || photoList.size() <= index) {
            return "";
        }
        return composeUserHeadUrl_v2(photoList.get(index).url, AppConfig.tabHouse, imageType);
    }


    /**
     * 根据图片地址输出符合网站格式的图片地址
     */
    public static String composeUserHeadUrl_v2(String dir, int productType, String imageType) {
        // Appends product and size parameters, e.g. dir "551aee4e5190c", productType 2 and
        // imageType "m" give "551aee4e5190c?pt=2&st=m"; dir is used as given, so a null becomes
        // "null".
        return dir + "?pt=" + productType + "&st=" + imageType;
    }

    /**
     * Passes the raw url of the photo at index to composeUserHeadUrlToSina; index must be within
     * photoList.
     */
    public String getHousePhotoUrlToSina(int index, String imageType) {
        return composeUserHeadUrlToSina(photoList.get(index).url, imageType);
    }


    /**
     * Builds a relative path, e.g. imageType "m" and dir "abc" give "upload/house/m/abc.jpg".
     */
    public static String composeUserHeadUrlToSina(String dir, String imageType) {
        String url = "upload/house/" + imageType + "/" + dir + ".jpg";
        return url;
    }

    /**
     * 是否设置了主照片，未设置时把第一张设为主照片
     */
    public boolean getHasMainPicture() {

        // Changes photoList as a side effect: if no photo has isMain 1, the first one is marked
        // main, so afterwards the result is false only for an empty list. Several main photos are
        // left as they are.
        boolean isHasMain = false;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isMain == 1) {
                isHasMain = true;
            }
        }

        if (isHasMain == false && photoList != null && photoList.size() > 0) {
            photoList.get(0).isMain = 1;
            isHasMain = true;
        }

        return isHasMain;
    }

    /**
     * 是否具备发布条件
     */
    public boolean getWetherPublish() {
        // True only when title and summary are non-empty, pricePerNight is positive, all four
        // location ids differ from -1 and at least one photo already has isMain 1. It doesn't mark
        // a photo itself, so calling getHasMainPicture first lets a listing with unmarked photos
        // pass.
        boolean flag = false;
        if (title != null && !title.equals("") && summary != null && !summary.equals("") && pricePerNight > 0
                && countryId != -1 && provinceId != -1 && cityId != -1 && districtId != -1) {
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).isMain == 1) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public int getStepToPublish() {
        // Counts how many of five items are still missing: title, summary, a positive price,
        // countryName and a picture URL. Starting at 5, each present item subtracts one, so title
        // and price set with nothing else gives 3. The picture check goes through
        // getMainPictureUrl, which falls back to the first photo, so any photo with a non-empty
        // url counts. It checks countryName, not the location ids that getWetherPublish uses.
        int i = 5;
        if (!TextUtil.isEmpty(title)) {
            i--;
        }
        if (!TextUtil.isEmpty(summary)) {
            i--;
        }
        if (pricePerNight > 0) {
            i--;
        }
        if (!TextUtil.isEmpty(countryName)) {
            i--;
        }
        if (!TextUtil.isEmpty(getMainPictureUrl())) {
            i--;
        }
        return i;
    }
    /**
     * Defaults to 1 in the constructor; parsing stores 0 when the key is missing.
     */
    public int minNights;                            // 最少入住天数

    /**
     * Read by both parsers and copied into list rows by getHouseItem.
     */
    public int commentCount; // 评论数
    ////////////////////  以下是照片类  ///////////////////////

    /**
     * 网站图片格式
     * <p/>
     * {"id":6,"url":"551aee4e5190c","description":"","isMain":1,"rank":1}
     */
    public static class BeanHousePhoto implements Serializable {
        public int id;
        public String url;
        public String pn; // 上传后返回的临时文件名
        public String description;
        public int isMain;
        public int rank;
        public boolean isAdd; // 是否是添加项

        /**
         * Same URL format as getHousePhotoUrl, built from this photo's own url.
         */
        public String getUrl(String imageType) {
            return composeUserHeadUrl_v2(url, AppConfig.tabHouse, imageType);
        }
    }

    /**
     * 判断房间的状态
     */
    public String getStatusDesc(){
        String desc;
        switch (status) {
            case StatusUnknow: {
                desc = getString(R.string.unknow_state);
            }
            break;
            case StatusUnReleased:
            case StatusUnThroughVery:{
                int step = getStepToPublish();
                if (step == 0) {
                    desc = getString(R.string.ready_publish);
                } else {
                    desc = getString(R.string.need_x_step,step);
                }
            }
            break;
            case StatusHasReleased:
                desc = getString(R.string.edit_house);
                break;
            case StatusHasVeried:
                desc = getString(R.string.edit_house);
                break;
            default: {
                desc = getString(R.string.unknow_state);
            }
        }
        return desc;
    }

    /**
     * Returns "" for a non-positive resource id or while AppConfig.applicationContext is unset,
     * instead of throwing; otherwise the Context looks up the string and formats it with
     * formatArgs.
     */
    public static String getString(int resId, Object... formatArgs) {
        if (resId <= 0) {
            return "";
        }
        if (AppConfig.applicationContext == null) {
            return "";
        }
        return AppConfig.applicationContext.getString(resId, formatArgs);
    }

}
