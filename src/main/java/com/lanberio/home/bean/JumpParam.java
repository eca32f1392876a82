/*
 * Carries the parameters of a navigation target parsed from a JSON message body. The int constants
 * name the jump destinations, while the jumpType field that selects among them is held as text.
 * json2JumpParam fills the fields from same-named keys. Getters and setters expose every field, so
 * the object can also be built or adjusted by hand. toString prints every field in one line.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

public class JumpParam {

    /**
     * Destination codes run from 0 to 20 with no gaps, and 0 means no jump. jumpType is a String,
     * so comparing it with these int codes needs a numeric parse first.
     */
    public static final int NOT_JUMP  = 0;  //不跳转
    public static final int MESSAGE_DETAIL  = 1;  //消息详情页
    public static final int NOTIFICATION_DETAIL  = 2;  //活动通知页
    public static final int OWNER_ORDER_DETAIL  = 3;  //校长端订单详情
    public static final int USER_ORDER_DETAIL  = 4;  //用户端订单详情
    public static final int OWNER_WAITING_CONFIRM_ORDER_LIST  = 5; //校长端 待确认订单列表
    public static final int OWNER_WAITING_PAY_ORDER_LIST  = 6; //校长端 待付款订单列表
    public static final int OWNER_WAITING_CHECKIN_ORDER_LIST  = 7; //校长端 待出行订单列表
    public static final int OWNER_WAITING_COMMENT_ORDER_LIST  = 8; //校长端 待评价订单列表
    public static final int OWNER_WAITING_ALL_ORDER_LIST  = 9; //校长端 全部订单列表
    public static final int USER_INPROGRESS_ORDER_LIST  = 10; //用户端 进行中订单列表
    public static final int USER_HASCOMPLETE_ORDER_LIST  = 11; //用户端 已完成订单列表
    public static final int COMMENT_PAGE  = 12; //评价页
    public static final int H5_PAGE  = 13; //H5页
    public static final int HOUSE_DETAIL  = 14; //房源详情页
    public static final int HOUSE_LIST  = 15; //房源列表页
    public static final int SUBJECT_LIST  = 16; //主题列表页
    public static final int MESSAGE_LIST  = 17; //消息列表页
    public static final int PERSONAL_CENTER  = 18; //个人中心
    public static final int HOMEPAGE  = 19; //首页
    public static final int USER_COMMENT_PAGE  = 20; //用户评价页


    /**
     * All fields below are package-private and start out null until json2JumpParam or a setter
     * assigns them; code in this package can also read them directly.
     */
    String jumpType;  //跳转类型：0无跳转 3校长端订单详情  4用户端订单详情
    String backType;//返回跳转类型
    String tabType;//Tab类型
    String jumpUrl;//跳转URL
    String userId_from;
    String userId_to;
    String orderId;
    String subjectId;
    String houseId;
    String houseTitle;
    String ownerId;
    String ownerNickName;
    String houseMainPictureUrl;
    String userId;
    String userNickName;
    String keyword;
    String themeId;
    String themeType;
    String regionId;
    String viewPointList;
    String searchType;
    String level;
    String id;
    String listId;

    /**
     * Copies each listed key into its field; optString yields an empty string for a missing key,
     * so after this call these fields are not null. Each call overwrites every parsed field, so
     * values from an earlier parse on the same object do not survive. bodyJson must not be null,
     * or the first line throws.
     */
    public void json2JumpParam(JSONObject bodyJson){
        // Key names match the field names exactly, including the underscore forms userId_from and
        // userId_to.
        jumpType = bodyJson.optString("jumpType" );
        backType = bodyJson.optString("backType" );
        tabType = bodyJson.optString("tabType" );
        jumpUrl = bodyJson.optString("jumpUrl" );
        userId_from = bodyJson.optString("userId_from" );
        userId_to = bodyJson.optString("userId_to" );
        orderId = bodyJson.optString("orderId" );
        subjectId = bodyJson.optString("subjectId" );
        houseId = bodyJson.optString("houseId" );
        houseTitle = bodyJson.optString("houseTitle" );
        ownerId = bodyJson.optString("ownerId" );
        ownerNickName = bodyJson.optString("ownerNickName" );
        houseMainPictureUrl = bodyJson.optString("houseMainPictureUrl" );
        userId = bodyJson.optString("userId" );
        userNickName = bodyJson.optString("userNickName" );
        keyword  = bodyJson.optString("keyword" );
        themeId  = bodyJson.optString("themeId" );
        themeType  = bodyJson.optString("themeType" );
        regionId  = bodyJson.optString("regionId" );
        // If the body holds an array under viewPointList, optString stores that array's JSON text
        // rather than failing.
        viewPointList  =  bodyJson .optString("viewPointList");
        searchType  = bodyJson.optString("searchType" );
        level  = bodyJson.optString("level" );
        // level and id are kept as text even when the body holds numbers, since optString converts
        // any value to its string form.
        id  = bodyJson.optString("id" );

    }


    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /**
     * After json2JumpParam a missing jumpType key gives an empty string here, not 0.
     */
    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getBackType() {
        return backType;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getUserId_from() {
        return userId_from;
    }

    public void setUserId_from(String userId_from) {
        this.userId_from = userId_from;
    }

    public String getUserId_to() {
        return userId_to;
    }

    public void setUserId_to(String userId_to) {
        this.userId_to = userId_to;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Only setListId assigns this field; json2JumpParam reads no listId key, so it stays null
     * after parsing alone.
     */
    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    public String getHouseMainPictureUrl() {
        return houseMainPictureUrl;
    }

    public void setHouseMainPictureUrl(String houseMainPictureUrl) {
        this.houseMainPictureUrl = houseMainPictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getViewPointList() {
        return viewPointList;
    }

    public void setViewPointList(String viewPointList) {
        this.viewPointList = viewPointList;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Quotes each value; a field that is still null appears as the text null.
     */
    @Override
    public String toString() {
        return "JumpParam{" +
                "jumpType='" + jumpType + '\'' +
                ", backType='" + backType + '\'' +
                ", tabType='" + tabType + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", userId_from='" + userId_from + '\'' +
                ", userId_to='" + userId_to + '\'' +
                ", orderId='" + orderId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", houseId='" + houseId + '\'' +
                ", houseTitle='" + houseTitle + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", ownerNickName='" + ownerNickName + '\'' +
                ", houseMainPictureUrl='" + houseMainPictureUrl + '\'' +
                ", userId='" + userId + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", keyword='" + keyword + '\'' +
                ", themeId='" + themeId + '\'' +
                ", themeType='" + themeType + '\'' +
                ", regionId='" + regionId + '\'' +
                ", viewPointList='" + viewPointList + '\'' +
                ", searchType='" + searchType + '\'' +
                ", level='" + level + '\'' +
                ", id='" + id + '\'' +
                ", listId='" + listId + '\'' +
                '}';
    }
}
