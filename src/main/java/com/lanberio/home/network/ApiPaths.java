package com.lanberio.home.network;

/**
 * Api地址常量表
 */
public class ApiPaths {
    /**
     * 获取订单状态
     */
    public static String orderStatusForChat = "order/getOrderStatusForChat";
    /**
     * 获取订单信息
     */
    public static String orderInfoForChat = "order/getOrderInfoForChat";
    /**
     * 添加收藏
     */
    public static String addCollect = "collect/addCollect";
    /**
     * 取消收藏
     */
    public static String cancelCollect = "collect/cancelCollect";
    /**
     * 查看房间明细
     */
    public static String houseInfo = "house/getHouseInfo";
    /**
     * 查看房间日历
     */
    public static String houseCalendar = "houseCalendar/getHouseCalendar";
    /**
     * 付款后取消订单
     */
    public static String cancelAfterPay = "order/cancelAfterPay";
    /**
     * 不退款，取消订单
     */
    public static String cancelWithoutRefund = "order/cancelWithoutRefund";
    /**
     * 审核订单
     */
    public static String auditOrder = "order/auditOrder";
    /**
     * 获取国家列表
     */
    public static String countryList = "location/getCountryList";
    /**
     * 获取省列表
     */
    public static String provinceByCountry = "location/getProvinceByCountry";
    /**
     * 获取市列表
     */
    public static String cityByProvince = "location/getCityByProvince";

    /**
     * 获取区列表
     */
    public static String districtByCity = "location/getDistrictByCity";

    /**
     * 获取用户对应的收藏列表
     */
    public static String collectListByUserId = "collect/getCollectListByUserId";

    /**
     * 通知服务端已读
     */
    public static String notifyOrderRead = "order/notifyOrderRead";
}
