/*
 * Carries the search filter settings for home listings as public mutable fields, and the COL_
 * constants give the JSON key names for them. The class has no behavior of its own, so nothing
 * here checks ranges or ties the fields together.
 */
package com.lanberio.home.bean;

/**
 * class of filter info for search home
 */
public class BeanFilter extends BeanBase {

    /**
     * One above the default maxPrice of 1000000000.
     */
    public static final int RS_PRICE_BAR_MAX_VALUE = 1000000001;
    public static final String COL_KEYWORDS = "keywords";
    public static final String COL_RANKTYPE = "rankType";
    public static final String COL_AREAID = "areaId";

    public static final String COL_START_DATE_STR = "startDateStr";
    public static final String COL_END_DATE_STR = "endDateStr";
    public static final String COL_MIN_PRICE = "minPrice";
    public static final String COL_MAX_PRICE = "maxPrice";
    public static final String COL_AMENITIES = "amenities";

    public static final String COL_HOUSE_TYPE = "houseType";
    public static final String COL_BEDROOM_NUM = "bedroomNum";
    public static final String COL_GUEST_NUM = "guestNum";
    public static final String COL_BED_NUM = "bedNum";
    public static final String COL_TOILET_NUM = "toiletNum";
    public static final String COL_PUBLIC_TOTLE_NUM = "publicToilet";
    public static final String COL_hasAirportTransfer = "hasAirportTransfer";

    public String startDateStr = null;
    public String endDateStr = null;
    public int minPrice = 50;// 50 is default minimum price
    /**
     * Default upper bound; together with minPrice's 50, an untouched filter spans 50 to
     * 1000000000.
     */
    public int maxPrice = 1000000000;

    public String amenitiesStr = "";
    public String keywords = null;
    public String areaId = "";
    public String rankType = "0";
    public boolean Transform = true;

    /**
     * Left null until assigned, while the count fields below start at 0.
     */
    public int[] houseType;
    public int bedroomNum;
    public int guestNum;
    public int bedNum;
    public int toiletNum;
    public int publictoiletNum;
    public int hasAirportTransfer = 0;

    public String LONGITUDE;
    public String LATITUDE;
}
