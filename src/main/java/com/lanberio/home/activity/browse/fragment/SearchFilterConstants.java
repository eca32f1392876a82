/*
 * Shared keys for filter state bundles and the string IDs of amenity filters; FILTER_BATH holds
 * two IDs joined by a comma. FilterTab names the four filter tabs of the result page.
 */
package com.lanberio.home.activity.browse.fragment;

public interface SearchFilterConstants {

    String FILTERMAP = "filtermap";//记录筛选条件
    String POSITION = "position";
    String PAGESORT = "pagesort";
    String PAGETAG = "pagetag";//页面标识
    String LATITUDE = "latitude";//位置经纬度
    String LONGITUDE = "longitude";
    String FILTER_VATV = "7";
    String FILTER_HVAC = "8";
    String FILTER_WASH = "6";
    String FILTER_DIET = "12";
    String FILTER_WIFI = "11";
    String FILTER_BUFF = "13";
    String FILTER_CHIT = "23";
    String FILTER_HEAT = "14";
    String FILTER_BATH = "2,3";

    public enum FilterTab {
        Date,
        Area,
        Sift,
        Sort
    }


}
