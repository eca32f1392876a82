/*
 * Wraps the house-related server endpoints. Each method builds an ApiParams body, sends it through
 * the inherited request call, and on success reads getResult() into public fields of this instance
 * or into a returned value. The constructor's data-type code decides which result fields exist, so
 * the instance must be built with the code matching the loader it will serve. For example,
 * searchHouses writes houseList and areaSiteList, which only DataTypeBeanHouseList allocates, and
 * loadLandMarks needs DataTypeBeanSiteList. Write-style calls return only the request's success
 * flag. Loaders keep their results on the instance between calls, and some append rather than
 * replace.
 */
package com.lanberio.home.api;

import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.bean.BeanAirport;
import com.lanberio.home.bean.BeanCalendar;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanSite;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.bean.BeanTopic;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseApi extends ApiBase {


    public static final String TAG = "ApiHouse";

    /**
     * Codes passed to the constructor to pick which result fields to allocate; the values are not
     * in declaration order, and DataTypeHasWeekPrice and DataTypeWeekendPrice have no constructor
     * branch, so they allocate nothing.
     */
    public static final int DataTypeUnknow = 0;
    public static final int DataTypeBeanCalendar = 1;
    public static final int DataTypeHotCityList = 2;
    public static final int DataTypeBeanHouseList = 3;
    public static final int DataTypeSearchedCityList = 4;
    public static final int DataTypeBeanHouseV2 = 7;
    public static final int DataTypeBeanTopicList = 8;
    public static final int DataTypeSearchedPlaceList = 9;
    public static final int DataTypeHotPlaceList = 10;
    public static final int DataTypeBeanExchangeRateList = 11;
    public static final int DataTypeHouseId = 5;
    public static final int DataTypeIsCollect = 6;
    public static final int DataTypeHasWeekPrice = 12;
    public static final int DataTypeWeekendPrice = 13;
    public static final int DataTypeBeanSiteList = 14;

    /**
     * Filled by loadHouseInfo and loadHouseCalendar; only the DataTypeBeanCalendar constructor
     * branch creates it.
     */
    public BeanCalendar calendar;
    public List<CtiyBean> hotPlaceList;
    public List<BeanTopic> topicList;
    public BeanHouseV2 houseV2;
    public List<CtiyBean> cityList;
    /**
     * Name-to-id map produced by loadHotCityList from the second element of the parsed hot-city
     * result.
     */
    public HashMap<String, Integer> cityIdMap;
    public List<Object> hotCityList;
    public List<CtiyBean> searchedPlaceList;
    public List<Object> searchedCityList;

    /**
     * Set by createHouse from the "House" value of the response.
     */
    public int houseId;
    /**
     * Raw isCollect value from loadIsCollected; 0 when the key is absent, and only 1 makes that
     * method return true.
     */
    public int isCollect;

    /**
     * Shared by loadHouseListByUser, searchHouses and loadCollectList; the first and last append
     * to it, searchHouses clears it first.
     */
    public List<BeanHouseItem> houseList;
    /**
     * Total reported by loadHouseListByUser, 0 when the response omits houseCount.
     */
    public int houseCount;
    public String cityName;

    /**
     * Landmarks from loadLandMarks, with a synthetic "unlimited" entry at index 0 whenever any
     * landmark is returned.
     */
    public ArrayList<BeanSite> landMarkSiteList;
    public ArrayList<BeanSite> subwaySiteList;

    public List<BeanExchangeRate> exchangeRateList;

    /**
     * These five values are written by loadHouseCalendar from the calendar response, each 0 when
     * its key is missing.
     */
    public int houseCalendarPrice;
    public int pricePerNight;
    public int currency;
    public int hasWeekendPrice;
    public int weekendPrice;

    /**
     * District tags built by searchHouses from the "area" block; the first entry is pre-checked.
     */
    public ArrayList<BeanSite> areaSiteList ;

    /**
     * Allocates only the fields the chosen data type needs; every other field keeps its default
     * (null or 0). DataTypeUnknow and any value without a case allocate nothing, and the houseId
     * and isCollect branches only re-set the default 0.
     */
    public HouseApi(int dataType) {
        switch (dataType) {
            case DataTypeUnknow:
                break;
            case DataTypeBeanCalendar:
                calendar = new BeanCalendar();
                break;
            case DataTypeHotCityList:
                hotCityList = new ArrayList<Object>();
                break;
            case DataTypeHouseId:
                houseId = 0;
                break;
            case DataTypeIsCollect:
                isCollect = 0;
                break;
            case DataTypeBeanHouseList:
                houseList = new ArrayList<BeanHouseItem>();
                areaSiteList = new ArrayList<BeanSite>() ;
                break;
            case DataTypeSearchedCityList:
                searchedCityList = new ArrayList<Object>();
                break;
            case DataTypeBeanTopicList:
                topicList = new ArrayList<BeanTopic>();
                break;
            case DataTypeBeanHouseV2:
                houseV2 = new BeanHouseV2();
                break;
            case DataTypeSearchedPlaceList:
                searchedPlaceList = new ArrayList<>();
                break;
            case DataTypeHotPlaceList:
                hotPlaceList = new ArrayList<>();
                break;
            case DataTypeBeanExchangeRateList:
                exchangeRateList = new ArrayList<>();
                break;
            case DataTypeBeanSiteList:
                subwaySiteList = new ArrayList<>();
                landMarkSiteList = new ArrayList<>();
                break;
        }
    }


    public boolean createHouse(BeanHouseV2 house) {
        // A JSONException while building params is only printed, and the request is still sent
        // with whatever was put before the failure.
        boolean res = false;

        ApiParams params = new ApiParams();
        try {
            params.put("attrValueList", house.getAttrValueList());
            params.put("pictureList", house.apiToPhotoJsonArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success requires both a successful request and an int "House" in the result; a missing
        // or non-int value throws, is printed, and leaves res false with houseId unchanged.
        if (request("house/createHouse", params, true, HttpMethod.POST)) {
            try {
                houseId = getResult().getInt("House");
                res = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }


    /**
     * 设置周末价格
     *
     * @param yyoh
     * @param userId        用户id
     * @param houseId       房屋id
     * @param hasWeekPrice  是否开启周末价格
     * @param weekendPrice  周末价格
     * @return
     */
    public boolean setWeekendPriceWithNote(String yyoh, int userId, int houseId, String hasWeekPrice, String weekendPrice){
        // Posts to the same house/setWeekendPrice endpoint as setWeekendPriceStatus but also sends
        // weekendPrice; both flag and price are passed as strings.
        ApiParams params = new ApiParams();
        boolean res = false;
        try {
            params.put("yyoh", yyoh);
            params.put("userId", userId);
            params.put("houseId", houseId);
            params.put("hasWeekendPrice", hasWeekPrice);
            params.put("weekendPrice", weekendPrice);
            // Logs the outgoing price at error level before the request is made.
            LogHelper.Logger2.e("tagg", "setWeekPrice请求出去了!~请求数据"+weekendPrice);
        } catch (JSONException e) {
        }
        // Only the request flag is returned; the response body is not read.
        res = request("house/setWeekendPrice", params, false, HttpMethod.POST);
        return res;
    }


    /**
     * 设置周末价格是否开启
     *
     * @param yyoh
     * @param userId        用户id
     * @param houseId       房屋id
     * @param hasWeekPrice  是否开启周末价格
     * @return
     */
    public boolean setWeekendPriceStatus(String yyoh, int userId, int houseId, String hasWeekPrice){
        // Same endpoint as setWeekendPriceWithNote but without weekendPrice, so only the on/off
        // flag is sent.
        ApiParams params = new ApiParams();
        boolean res = false;
        try {
            params.put("yyoh", yyoh);
            params.put("userId", userId);
            params.put("houseId", houseId);
            params.put("hasWeekendPrice", hasWeekPrice);
        } catch (JSONException e) {
        }
        res = request("house/setWeekendPrice", params, false, HttpMethod.POST);
        return res;
    }

    /**
     * 获取房源详细信息, 属性列表
     *
     * @param houseId 房源id
     * @return
     */
    public boolean loadHouseInfo(int houseId) {
        // Requests just the listed attributes and parses the reply into calendar, so the instance
        // must have been built with DataTypeBeanCalendar.
        boolean res = false;

        ApiParams p = new ApiParams();
        JSONArray attrList = new JSONArray();
        attrList.put("invalidChooseDate"); // 不可预定的时间
        attrList.put("invalidDate"); // 不可预定的时间
        attrList.put("title"); // 标题
        attrList.put("roomType");//房间布局
        attrList.put("levelId3");
        attrList.put("levelId1");
        attrList.put("levelId2");
        try {
            p.put("houseId", houseId);
            p.put("attrList", attrList);
            // realUserId falls back to 0 when no user is logged in.
            p.put("realUserId", AppConfig.currentUser != null ? AppConfig.currentUser._id : 0);
        } catch (JSONException e) {
        }

        if (request("house/getHouseInfo", p, true, HttpMethod.POST)) {
            try {
                if (getResult() != null) {
                    // getJSONObject throws when houseInfo is missing or not an object; the
                    // exception is caught and the method returns false.
                    JSONObject houseInfo = getResult().getJSONObject("houseInfo");
                    // pictureList is read with opt plus an instanceof check, so an absent or
                    // non-array value passes null to calendar instead of throwing.
                    Object object = getResult().opt("pictureList");
                    JSONArray pictureArray = null;
                    if (object instanceof JSONArray) {
                        pictureArray = (JSONArray) object;
                    }
                    if (houseInfo != null) {
                        calendar.fromJSONObject(houseInfo,pictureArray);
                        res = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return res;
    }

    public boolean loadHotCityList() {
        // Returns true whenever the request succeeds, even if levelList or HotCityList is absent.
        boolean res = false;
        ApiParams p = new ApiParams();
        if (request("house/getHotCityList", p, false, HttpMethod.POST)) {
            JSONArray levelIDs = getResult().optJSONArray("levelList");
            JSONArray city = getResult().optJSONArray("HotCityList");
            // The code treats index 0 of the returned list as the city list and index 1 as the
            // name-to-id map; the casts depend on that order.
            ArrayList sortList = CurrencyUtil.parseCityAndIdMap(city);
            cityList = (List<CtiyBean>) sortList.get(0);
            cityIdMap = (HashMap<String, Integer>) sortList.get(1);
            hotPlaceList = CurrencyUtil.parseLevelList(levelIDs);
            res = true;
        }
        return res;
    }


    /**
     * 获取自己的房源列表
     */
    public boolean loadHouseListByUser(int userId,int isCurrency,int typeNum,int page,int pageSize) {
        // isPrecision comes from preferences (default false) and is handed to every item's parser.
        boolean res = false;

        boolean isPrecision = PreferenceUtil.getBoolean("isPrecision", false);
        ApiParams params = new ApiParams();
        try {
            JSONObject range = new JSONObject();
            range.put("page", page);
            range.put("pageSize", pageSize);
            params.put("range", range);
            params.put("userId", userId);
            params.put("isCurrency", isCurrency);
            params.put("typeNum", typeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Items are appended without clearing houseList, so loading page 1 and then page 2 on the
        // same instance leaves both pages in the list.
        if (request("house/getHouseListByUserId", params, false, HttpMethod.POST)) {
            JSONArray houseListArray = getResult().optJSONArray("houseList");
            if(houseListArray!=null){
                for (int i=0;i<houseListArray.length();i++) {
                    BeanHouseItem asked = new BeanHouseItem();
                    asked.fromJSONObject(houseListArray.optJSONObject(i), isPrecision);
                    houseList.add(asked);
                }
            }
            houseCount = getResult().optInt("houseCount",0);
            res = true;
        }
        return res;
    }

    public boolean searchHouses(JSONArray sliderArray,JSONObject alphabetsArray,JSONArray checkBoxesArray,String AreaId,String sortKey,String keyWord, int typeNum,String nights,String viewMode,boolean isFirst) {
        // Sends the filter arrays as given; the currency flag is fixed at 1, and userId and yyoh
        // are added only when a user is logged in.
        boolean res = false;

        ApiParams p = new ApiParams();
        try {
            p.put("attrList",sliderArray);
            p.put("range", alphabetsArray);
            p.put("constrain", checkBoxesArray);
            //关键字
            p.put("keyword", keyWord);
            p.put("typeNum", typeNum);
            p.put("isCurrency", 1);
            p.put("areaId",AreaId);
            p.put("rankType",sortKey);
            if (AppConfig.currentUser != null) {
                p.put("userId", AppConfig.currentUser._id);
                p.put("yyoh", AppConfig.sessionYyoh);
            }
        } catch (JSONException e){

        }
        // houseList is emptied before the request, so a failed search leaves it empty, while
        // areaSiteList is cleared only after a successful response and keeps its old entries on
        // failure.
        houseList.clear();
        if(request("house/compoundSearchHouse",p,false,HttpMethod.POST)){
            areaSiteList.clear() ;
            try {
                Object houseListObject = getResult().opt("houseList");
                //解析地区区县列表
                JSONObject areaInfo = getResult().optJSONObject("area");
                if(areaInfo!=null){
                    cityName = areaInfo.optString("cityName");
                    JSONArray areaList = areaInfo.optJSONArray("list") ;
                    if (areaList !=null){
                        int areaListLength = areaList.length() ;
                        for (int i=0;i<areaListLength;i++){
                            BeanSite landMarkTag = new BeanSite() ;
                            // Each area string becomes a BeanSite carrying it as landMarkClassify
                            // plus the response's cityName; with three areas, the first ends up
                            // checked and the other two unchecked.
                            landMarkTag.landMarkClassify = areaList.optString(i) ;
                            landMarkTag.cityName = cityName ;
                            landMarkTag.isCheck = false ;
                            areaSiteList.add(landMarkTag) ;
                        }
                        if (!areaSiteList.isEmpty()) {
                            areaSiteList.get(0).isCheck=true;
                        }
                    }
                }
                //解析房源
                if (houseListObject != null) {
                    if (houseListObject instanceof JSONArray) {
                        JSONArray houseListArray = getResult().getJSONArray("houseList");
                        if(houseListArray!=null){
                            for (int i=0;i<houseListArray.length();i++){
                                BeanHouseItem asked = new BeanHouseItem();
                                // Each item parses with the caller's nights, viewMode and isFirst
                                // values.
                                asked.fromJSONObject(houseListArray.optJSONObject(i),nights,viewMode,isFirst);
                                houseList.add(asked);
                            }
                        }
                    } else if (houseListObject instanceof JSONObject) {
                        // An object-valued houseList replaces the field with a new empty list, so
                        // earlier references to the old list no longer see updates.
                        houseList = new ArrayList<BeanHouseItem>();
                    }
                    res = true;
                }
            }catch (JSONException e){

            }

        }
        return res;
    }

    /**
     * 获取地标列表
     *
     * @param cityName          城市名称
     * @param landMarkClassify  站点名称
     * @param subwayNum         线路
     * @return
     */
    public synchronized boolean loadLandMarks(String cityName, String landMarkClassify, String subwayNum) {
        // res starts true and turns false only when the request fails, so a successful reply with
        // no landmarks or subway lines still returns true. The method is synchronized on the
        // instance, so concurrent calls cannot interleave clearing and filling the two lists.
        boolean res = true;
        ApiParams params = new ApiParams();
        try {
            params.put("cityName", cityName);
            params.put("landMarkClassify", landMarkClassify);
            // subwayNumber is sent only when non-empty.
            if (!TextUtils.isEmpty(subwayNum)) {
                params.put("subwayNumber", subwayNum);
            }
        } catch (Exception e) {
        }
        // Both lists are cleared before the request, so a failed request leaves them empty.
        landMarkSiteList.clear();
        subwaySiteList.clear();
        //获取地标列表
        if (request("house/getLandMarkName", params, false, HttpMethod.POST)) {
            JSONArray jsonArray = getResult().optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                int len = jsonArray.length();
                // When at least one landmark is returned, a checked "unlimited" entry with an
                // empty id is put first; two landmarks from the server therefore give a list of
                // three.
                BeanSite landMark = new BeanSite();
                landMark.isCheck = true;
                landMark.cityName = cityName;
                landMark.subwayNumber = subwayNum;
                landMark.landMarkName = AppConfig.applicationContext.getResources().getString(R.string.unlimited);
                landMark.id = "";
                landMarkSiteList.add(0, landMark);
                for (int i = 0; i < len; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    BeanSite landMark1 = new BeanSite();
                    landMark1.isCheck = false;
                    landMark1.id = object.optString("id");
                    landMark1.enName = object.optString("enName");
                    landMark1.cityName = object.optString("cityName");
                    landMark1.subwayNumber = object.optString("subwayNumber");
                    landMark1.landMarkName = object.optString("landMarkName");
                    landMark1.landMarkClassify = object.optString("landMarkClassify");
                    // optDouble yields NaN when a coordinate is absent.
                    landMark1.latitude = object.optDouble("latitude");
                    landMark1.longitude = object.optDouble("longitude");
                    landMarkSiteList.add(landMark1);
                }
            }
            JSONArray subwayStationArray = getResult().optJSONArray("subwayNumber");
            if (subwayStationArray != null && subwayStationArray.length() > 0) {
                int len = subwayStationArray.length();
                // The try wraps the whole loop, so a bad element stops the loop; entries already
                // added stay in the list.
                try {
                    for (int i = 0; i < len; i++) {
                        BeanSite subway = new BeanSite();
                        subway.isCheck = false;
                        subway.cityName = cityName;
                        subway.landMarkClassify = landMarkClassify;
                        subway.subwayNumber = subwayStationArray.getString(i);
                        subwaySiteList.add(subway);
                    }
                } catch (JSONException e) {
                }
            }
        } else {
            res = false;
        }
        return res;
    }

    /**
     * 根据关键字获取level列表
     *
     * @param keyword
     * @return
     */
    public boolean loadLevelByKeyword(String keyword) {
        // Succeeds only when the request succeeds and levelList is present and not JSON null;
        // otherwise searchedPlaceList keeps its previous value.
        boolean res = true;
        ApiParams params = new ApiParams();
        try {
            params.put("keyword", keyword);
        } catch (JSONException e) {
        }
        if (request("house/getLevelByKeywords", params, false, HttpMethod.POST)
                && getResult().has("levelList") && !getResult().isNull("levelList")) {
            JSONArray levelArray = getResult().optJSONArray("levelList");
            searchedPlaceList = CurrencyUtil.parseLevelList(levelArray);
            // When keywordInfo is present, one extra entry representing the typed keyword is
            // appended after the parsed levels, with searchType fixed to "10086" and region set to
            // -1.
            if (getResult().has("keywordInfo")) {
                JSONObject keywordInfo = getResult().optJSONObject("keywordInfo");
                CtiyBean citySearchItem = new CtiyBean();
                citySearchItem.keyWord = keyword;
                citySearchItem.searchType = "10086";
                citySearchItem.id = keywordInfo.optString("id");
                citySearchItem.level = keywordInfo.optInt("level");
                citySearchItem.regionId = keywordInfo.optInt("regionId");
                // The display name comes from a string resource with the keyword substituted in.
                citySearchItem.name = AppConfig.applicationContext.getString(R.string.searched_x_keyword, keyword);
                citySearchItem.region = -1;
                searchedPlaceList.add(citySearchItem);
            }
        } else {
            res = false;
        }
        return res;
    }

    /**
     * 给房源增加已定的不可续住时间
     *
     * @param houseId 房源id
     * @param date    日期
     * @return
     */
    public boolean setInvalidTotalDate(int houseId, String date) {
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            // String.replace swaps every non-overlapping ",," in one pass, so "a,,b" becomes
            // "a,b", but ",,," becomes ",," because runs longer than two commas are only partly
            // collapsed.
            if (date.contains(",,")) {
                date = date.replace(",,", ",");
            }
            params.put("dateStr", date);
        } catch (JSONException e) {
        }
        return request("order/setInvalidTotalDate", params, true, HttpMethod.POST);
    }

    /**
     * 修改房源某天的价格
     *
     * @param houseId 房源id
     * @param price   价格
     * @param date    日期
     * @return
     */
    public boolean setHouseCalendarPrice(int houseId, int price, String date) {
        // Sets one day's price; date is sent as chooseDate exactly as given.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("price", price);
            params.put("chooseDate", date);
        } catch (JSONException e) {
        }
        return request("houseCalendar/setHouseCalendar", params, true, HttpMethod.POST);
    }

    /**
     * 获取房源的日历
     *
     * @param houseId  房源id
     * @param isMine   是否是自己的房源
     * @return
     */
    public boolean loadHouseCalendar(int houseId, boolean isMine) {
        // When isMine is true, AppConfig.currentUser must be non-null because its id is sent.
        // Otherwise, the request asks for prices converted to the default currency. calendar must
        // exist (DataTypeBeanCalendar).
        boolean res = false;

        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            if (isMine) {
                params.put("userId", AppConfig.currentUser._id);
            } else {
                params.put("isCurrency", 1);
                params.put("typeNum", CurrencyUtil.getDefaultCurrency());
            }
            // isOriginalPrice is always sent as 1, whichever branch ran above.
            params.put("isOriginalPrice", 1);
        } catch (JSONException e) {
        }

        if (request("houseCalendar/getHouseCalendar", params, false, HttpMethod.POST)) {
            JSONObject object = getResult();
            if (object != null) {
                // A missing "WeekendPrice" object reads as zero, like a missing key.
                JSONObject json = object.optJSONObject("WeekendPrice");
                hasWeekendPrice = json != null ? json.optInt("hasWeekendPrice") : 0;
                weekendPrice = json != null ? json.optInt("weekendPrice") : 0;

                pricePerNight = object.optInt("PricePerNight");
                houseCalendarPrice = object.optInt("houseCalendarPrice");
                currency = object.optInt("currency");
                JSONArray arrayCalendar = object.optJSONArray("HouseCalendar");
                if (arrayCalendar != null) {
                    // The price symbol follows the currency the prices are in: the house's own
                    // currency from the response for the owner's view, and the app's default
                    // currency otherwise, matching the typeNum sent.
                    calendar.fromJSONObjectForPrice(arrayCalendar, isMine ?CurrencyUtil.getCurrencyInfo(currency).symbol:CurrencyUtil.getCurrencyInfo(CurrencyUtil.getDefaultCurrency()).symbol);
                }
                // res is true once the response object exists, even if HouseCalendar is absent and
                // calendar was not updated.
                res = true;
            }
        }

        return res;
    }

    /**
     * 修改房源的货币类型
     *
     * @param houseId  房源id
     * @param currency 货币类型
     * @return
     */
    public boolean setHouseCurrency(int houseId, int currency) {
        // Returns only the request flag; the new currency is not stored on this instance.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("currency", currency);
        } catch (JSONException e) {
        }
        return request("house/setHouseCurrency", params, true, HttpMethod.POST);
    }

    /**
     * 将图片设置为主要图片
     *
     * @param houseId 房源id
     * @param url     图片url
     * @return
     */
    public boolean setMainPicture(int houseId, String url) {
        // Marks the picture identified by url as the house's main picture; the response is not
        // read.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("url", url);
        } catch (JSONException e) {
        }
        return request("housePicture/setMainPicture", params, true, HttpMethod.POST);
    }

    /**
     * 取消发布房源
     *
     * @param houseId  房源id
     * @return
     */
    public boolean cancelPublishHouse(int houseId) {
        // Sends only the house id; the result is the request flag.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
        } catch (JSONException e) {
        }
        return request("house/cancelPublishHouse", params, true, HttpMethod.POST);
    }

    /**
     * 删除照片
     *
     * @param houseId  房源id
     * @return
     */
    public boolean deleteHousePicture(int houseId, String url) {
        // The picture is identified by house id plus url.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("url", url);
        } catch (JSONException e) {
        }
        return request("house/deleHousePicture", params, true, HttpMethod.POST);
    }

    /**
     * 是否已收藏
     *
     * @param houseId  房源id
     * @return
     */
    public boolean loadIsCollected(int userId,int houseId) {
        // Only houseId is sent. Returns true only when the request succeeds and isCollect equals
        // 1. A missing key reads as 0, so it returns false.
        boolean res = true;
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
        } catch (JSONException e) {
        }
        if (request("collect/isCollectByHouseId", params, true, HttpMethod.POST)) {

            isCollect = getResult().optInt("isCollect");
            if(isCollect!=1){
                res = false;
            }

        }else {
            res = false;
        }
        return res;
    }

    /**
     * 添加收藏
     *
     * @param houseId  房源id
     * @return
     */
    public boolean addCollect(int userId,int houseId) {
        // Only houseId is sent in the body.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
        } catch (JSONException e) {
        }
        return request("collect/addCollect", params, true, HttpMethod.POST);
    }

    /**
     * 获取用户联盟号
     * @param level2Id  作为phone参数发送, 可为null
     * @return
     */
    public JSONObject getUserLinkId(boolean isRelogin,String level2Id) {
        // A body is built only for a non-relogin call with a non-null level2Id, sent under the key
        // "phone"; otherwise params stays null. isRelogin is also passed through as request's
        // flag.
        ApiParams params = null;
        if (!isRelogin&&level2Id!=null) {
            params = new ApiParams();
            try {
                params.put("phone", level2Id);
            } catch (JSONException e) {
            }
        }
        // Returns the whole result object on success and null on failure.
        return request("coupon/getUserLinkId", params,isRelogin,HttpMethod.POST) ?getResult():null;
    }

    /**
     * 获取注册优惠券
     */
    public JSONObject getRegisterCoupon(String email, int userNum) {
        // email is sent under the key "phone" and userNum as couponType.
        ApiParams params = new ApiParams();
        try {
            params.put("phone", email);
            params.put("couponType", userNum);
        } catch (JSONException e) {
        }
        // On failure, error code 150002 returns errorResult instead of null, so callers can tell
        // that case apart from other failures.
        return request("coupon/getRegisterCoupon", params, true,HttpMethod.POST) ?getResult():
                (getErrorCode() == 150002?errorResult:null);
    }

    /**
     * 获取当前用户优惠券状态
     */
    public JSONObject getCouponStatus() {
        // Sends no body and returns the raw result or null.
        return request("coupon/getCouponStatus", null, true,HttpMethod.POST) ?getResult():null;
    }

    /**
     * 取消收藏
     *
     * @return
     */
    public boolean cancelCollect(int userId,int... houseIds) {
        // At least one id is required, since an empty call reaches houseIds[0]. Ids are joined
        // with commas, so (3, 7, 9) becomes "3,7,9" and a single 3 becomes "3".
        boolean res = false;
        ApiParams params = new ApiParams();
        String houses = "";
        if (houseIds.length>1){
            int length = houseIds.length;
            for (int i=0;i<length;i++){
                if (i==0){
                    houses = houses+houseIds[i];
                }else {
                    houses = houses+","+houseIds[i];
                }
            }
        } else {
            houses = "" + houseIds[0];
        }
        try {
            params.put("houseId", houses);
        } catch (JSONException e) {
        }

        if (request("collect/cancelCollect", params, true, HttpMethod.POST)) {
            res = true;
        }
        return res;
    }

    /**
     * 获取收藏列表
     * @return
     */
    public boolean loadCollectList(int typeNum, int pageNo, int pageSize) {
        // Appends parsed items to houseList, so the instance needs DataTypeBeanHouseList.
        // isPrecision is read from preferences, with a default of false.
        boolean res = false;
        boolean isPrecision = PreferenceUtil.getBoolean("isPrecision", false);
        JSONArray houseListArray;
        ApiParams params = new ApiParams();
        try {
            params.put("typeNum", typeNum);
            JSONObject range = new JSONObject();
            range.put("page", pageNo);
            range.put("pageSize", pageSize);
            params.put("range", range);
        } catch (JSONException e) {
        }

        if (request("collect/getCollectListByUserId", params, true, HttpMethod.POST)) {
            // Starts from an empty array so a null result adds nothing. optJSONArray can still
            // return null, which the check below handles.
            houseListArray = new JSONArray();
            if(getResult()!=null){
                houseListArray  = getResult().optJSONArray("houseList");
            }

            if(houseListArray!=null){
                for (int i=0;i<houseListArray.length();i++){
                    BeanHouseItem asked = new BeanHouseItem();
                    asked.fromJSONObject(houseListArray.optJSONObject(i), isPrecision);
                    houseList.add(asked);
                }
            }
            res = true;
        }
        return res;
    }

    /**
     * 新增描述
     * @param houseId 房屋id
     * @param url 图片Url
     * @param description
     * @return
     */
    public boolean setPictureDesc(int houseId, String url,String description) {
        // Sets the description of the picture at url within the given house.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("url", url);
            params.put("description", description);
        } catch (JSONException e) {
        }
        return request("housePicture/setPictureDesc", params, true, HttpMethod.POST);
    }

    /**
     * 获取货币列表
     * @return
     */
    public String loadCurrencyList() {
        // Uses requestWithTimeout with a limit of 3000. Returns the raw CurrencyList value as a
        // string, which is empty when the key is absent, or null when the request fails.
        ApiParams p = new ApiParams();
        if(requestWithTimeout("exchangeRate/getAllCurrencyList", p,false,HttpMethod.POST,3000)){
            return getResult().optString("CurrencyList");
        }
        return null;
    }

    /**
     * 获取房客/房东的最新日期，最新人数
     *
     * @return
     */
    public JSONObject getDateAndPeopleNum() {
        // type is fixed at "0". A missing or non-object DateAndPeopleNum throws inside the outer
        // try, which returns null.
        try {
            ApiParams p = new ApiParams();
            try {
                p.put("type", "0");
            } catch (JSONException e) {
            }
            if (request("house/getDateAndPeopleNum", p, true, HttpMethod.POST)) {
                return getResult().getJSONObject("DateAndPeopleNum");
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 获取提现的币种列表
     */
    public boolean loadWithdrawCurrencyList() {
        // Only rates whose fromJSONObject returns true are appended to exchangeRateList
        // (DataTypeBeanExchangeRateList). The method returns true on request success even when
        // CurrencyList is absent.
        boolean res = false;
        ApiParams p = new ApiParams();
        if (request("exchangeRate/getWithdrawCurrencyList", p, false, HttpMethod.POST)) {
            JSONArray exchangeRateArray = getResult().optJSONArray("CurrencyList");
            if (exchangeRateArray != null) {
                for (int i = 0; i < exchangeRateArray.length(); i++) {
                    BeanExchangeRate exchangeRate = new BeanExchangeRate();
                    if (exchangeRate.fromJSONObject(exchangeRateArray.optJSONObject(i))) {
                        exchangeRateList.add(exchangeRate);
                    }
                }
            }
            res = true;
        }
        return res;
    }

    /**
     * 获取房源可开通的机场以及所有车型
     *
     * @param levelId1
     * @param levelId2
     * @param levelId3
     * @param carList
     * @param airPortList
     * @param seatList
     * @return
     */
    public boolean loadAirportAndModelTypes(int levelId1, int levelId2, int levelId3, List<String> carList, List<BeanAirport> airPortList, List<String> seatList) {
        // Fills the three caller-supplied lists instead of fields. Ids of zero or below are sent
        // as empty strings, e.g. (5, 0, -1) sends levelId1 5 and the other two as "".
        boolean res = false;
        ApiParams params = new ApiParams();
        try {
            params.put("levelId1", levelId1 <= 0 ? "" : levelId1);
            params.put("levelId2", levelId2 <= 0 ? "" : levelId2);
            params.put("levelId3", levelId3 <= 0 ? "" : levelId3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (request("house/getAirportAndModelTypeList", params, false, HttpMethod.POST)) {
            try {
                // getJSONArray throws if any of the three keys is missing. Earlier lists keep what
                // was already added, so a missing modelTypeList leaves airPortList filled, returns
                // false and sets errorMessage.
                JSONArray airPortArray = getResult().getJSONArray("airportList");
                for (int i = 0; i < airPortArray.length(); i++) {
                    airPortList.add(EntityMapper.fromJson(BeanAirport.class, airPortArray.getJSONObject(i)));
                }
                JSONArray carArray = getResult().getJSONArray("modelTypeList");
                for (int i = 0; i < carArray.length(); i++) {
                    carList.add(carArray.getJSONObject(i).getString("modelType"));
                }
                JSONArray seatArray = getResult().getJSONArray("peopleNumList");
                for (int i = 0; i < seatArray.length(); i++) {
                    seatList.add(seatArray.getString(i));
                }
                res = true;
            } catch (JSONException e) {
                e.printStackTrace();
                errorMessage = "解析数据异常";
            }
        }
        return res;
    }

    /**
     * 添加接机服务
     *
     * @param houseId
     * @param airportId
     * @param modelType
     * @param peopleNum
     * @param singleWayPrice
     * @param roundTripPrice
     * @return
     */
    public boolean addAirportTransferInfo(int houseId, String airportId, String modelType, String peopleNum, double singleWayPrice, double roundTripPrice) {
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("airportId", airportId);
            params.put("modelType", modelType);
            params.put("peopleNum", peopleNum);
            params.put("singleWayPrice", singleWayPrice);
            params.put("roundTripPrice", roundTripPrice);
        } catch (JSONException e) {
        }
        return request("house/addAirportTransferInfo", params, true, HttpMethod.POST);
    }

    /**
     * 获取房源接机服务列表
     *
     * @param houseId
     * @return
     */
    public List<BeanAirPortPickService> loadAirportTransferList(int houseId, int isCurrency) {
        // Reuses house/getHouseInfo, asking only for hasAirportTransfer. The isCurrency argument
        // is sent as typeNum, and currency and isRMB are fixed at 1. Returns null on request
        // failure or a parse error, and an empty list when airportTransferList is not an array.
        List<BeanAirPortPickService> list = null;
        ApiParams params = new ApiParams();
        JSONArray attrArray = new JSONArray();
        attrArray.put("hasAirportTransfer");
        try {
            params.put("houseId", houseId);
            params.put("attrList", attrArray);
            params.put("typeNum", isCurrency);
            params.put("currency", 1);
            params.put("isRMB", 1);
            params.put("realUserId", AppConfig.currentUser != null ? AppConfig.currentUser._id : 0);
        } catch (JSONException e) {
        }
        if (request("house/getHouseInfo", params, true, HttpMethod.POST)) {
            try {
                JSONObject houseInfo = getResult().getJSONObject("houseInfo");
                // get throws when airportTransferList is absent, which is caught and turns the
                // result into null.
                Object airportTransferList = houseInfo.get("airportTransferList");
                list = new ArrayList<>();
                if (airportTransferList instanceof JSONArray) {
                    final JSONArray jsonArray = (JSONArray) airportTransferList;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(EntityMapper.fromJson(BeanAirPortPickService.class, jsonArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMessage = "解析数据异常";
                list = null;
            }
        }
        return list;
    }

    /**
     * 修改房源接机服务
     *
     * @param item
     * @return
     */
    public boolean setAirportTransferInfo(BeanAirPortPickService item, boolean defaultSwitch, boolean hasDeleted) {
        // isOpen is sent as the string "1" or "0". hasDeleted is included, as 1, only when true.
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", item.getHouseId());
            params.put("airportId", item.getAirportId());
            params.put("airportTransferId", item.getId());
            params.put("modelType", item.getModelType());
            params.put("peopleNum", item.getPeopleNum());
            params.put("singleWayPrice", item.getSingleWayPrice());
            params.put("roundTripPrice", item.getRoundTripPrice());
            params.put("isOpen", defaultSwitch ? "1" : "0");
            if (hasDeleted) {
                params.put("hasDeleted", 1);
            }
        } catch (JSONException e) {
        }
        return request("house/setAirportTransferInfo", params, true, HttpMethod.POST);
    }

    /**
     * 获取房东上次发布的房源的四级地址
     */
    public BeanState getOwnerLastHouseAddress() {
        BeanState beanState = null;
        // Sends no body. Returns null when the request fails, or when levelId1 is "0", empty or
        // not all digits.
        if (request("house/getOwnerLastHouseAddrInfo", null, true, HttpMethod.POST)) {
            String countryId = getResult().optString("levelId1");
            if (null == countryId || "0".equals(countryId)) {
                return null;
            }
            beanState = new BeanState();

            String districtId = getResult().optString("levelId4");
            String cityId = getResult().optString("levelId3");
            String provinceId = getResult().optString("levelId2");

            // Each deeper level is filled only when every level above it has a numeric, non-zero
            // id. For example, ids "12", "34" and "0" stop at addressLevel 2 with no city or
            // district.
            if (!TextUtils.isEmpty(countryId) && countryId.matches("[0-9]*") && !"0".equals(countryId)) { // 判断是否包含countryId
                beanState.countryId = Integer.parseInt(countryId);
                beanState.countryName = getResult().optString("levelName1", "");
                // All four levels copy the same top-level longitude and latitude. If either is
                // absent, optString gives "" and parseDouble throws NumberFormatException, which
                // this method does not catch.
                beanState.clng = Double.parseDouble(getResult().optString("longitude", ""));
                beanState.clat = Double.parseDouble(getResult().optString("latitude", ""));
                beanState.addressLevel = 1; // 显示到国家级别
                beanState.realLevel = 1;

                if (!TextUtils.isEmpty(provinceId) && provinceId.matches("[0-9]*") && !"0".equals(provinceId)) { // 判断是否包含provinceId
                    beanState.provinceId = Integer.parseInt(provinceId);
                    beanState.provinceName = getResult().optString("levelName2", "");
                    beanState.plng = Double.parseDouble(getResult().optString("longitude", ""));
                    beanState.plat = Double.parseDouble(getResult().optString("latitude", ""));
                    beanState.addressLevel = 2; // 显示到省份级别
                    beanState.realLevel = 2;

                    if (!TextUtils.isEmpty(cityId) && cityId.matches("[0-9]*") && !"0".equals(cityId)) {
                        beanState.cityId = Integer.parseInt(cityId);
                        beanState.cityName = getResult().optString("levelName3", "");
                        beanState.ctlng = Double.parseDouble(getResult().optString("longitude", ""));
                        beanState.ctlat = Double.parseDouble(getResult().optString("latitude", ""));
                        beanState.addressLevel = 3; // 显示到城市级别
                        beanState.realLevel = 3;

                        if (!TextUtils.isEmpty(districtId) && districtId.matches("[0-9]*") && !"0".equals(districtId)) {
                            beanState.districtId = Integer.parseInt(districtId);
                            beanState.districtName = getResult().optString("levelName4", "");
                            beanState.dlng = Double.parseDouble(getResult().optString("longitude", ""));
                            beanState.dlat = Double.parseDouble(getResult().optString("latitude", ""));
                            beanState.addressLevel = 4; // 显示到区域级别
                            beanState.realLevel = 4;
                        }
                    }
                }
            } else {
                // A non-empty but non-numeric levelId1 reaches this branch, so the bean built
                // above is discarded and null is returned.
                beanState = null;
            }
        }

        return beanState;
    }

}
