/*
 * Holds Umeng event id constants, each string being the constant's name with a leading "k", and
 * two helpers that report events through MobclickAgent. Callers pass one of these ids, or any
 * other string, to trackEvent. Both overloads hand the SDK the shared application context held in
 * AppConfig, so any class can report an event without a Context of its own.
 */
package com.lanberio.home.util;

import com.lanberio.home.AppConfig;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsUtil {
    /**
     * 房源浏览记录
     */
    public final static String UmengAnalyticHouseRecordsAttributes = "kUmengAnalyticHouseRecordsAttributes";
    /**
     * 房源推荐
     */
    public final static String UmengAnalyticHouseRecommendedAttributes = "kUmengAnalyticHouseRecommendedAttributes";
    /**
     * banner
     */
    public final static String UmengAnalyticBannerAttributes = "kUmengAnalyticBannerAttributes";
    /**
     * 热门城市
     */
    public final static String UmengAnalyticHotCityAttributes = "kUmengAnalyticHotCityAttributes";
    /**
     * 全中国城市
     */
    public final static String UmengAnalyticChinaCityAttributes = "kUmengAnalyticChinaCityAttributes";
    /**
     * 房东故事
     */
    public final static String UmengAnalyticOwnerStoryAttributes = "kUmengAnalyticOwnerStoryAttributes";

    /**
     * Analytics - 保险信息
     */
    public final static String UmengAnalyticInsuranceInfo = "kUmengAnalyticInsuranceInfo";

    // 脉脉
    public final static String UmengAnalyticMaiMaiAssociate = "kUmengAnalyticMaiMaiAssociate";
    /**
     * The click and cancel actions go under ids separate from the base associate event, so each is
     * reported as its own event.
     */
    public final static String UmengAnalyticMaiMaiAssociateClick = "kUmengAnalyticMaiMaiAssociateClick";
    public final static String UmengAnalyticMaiMaiCancelAssociate = "kUmengAnalyticMaiMaiCancelAssociate";

    /**
     * These ids are plain event names with no comment of their own. Callers pick the one that
     * matches the screen action they report.
     */
    public static final String UmengAnalyticFeedback = "kUmengAnalyticFeedback";

    public static final String UmengAnalyticConsult = "kUmengAnalyticConsult";

    public static final String UmengAnalyticIdentification = "kUmengAnalyticIdentification";

    /**
     * Each coupon share target and coupon entry point has its own id.
     */
    public static final String UmengAnalyticCouponShareWeChat = "kUmengAnalyticCouponShareWeChat";
    public static final String UmengAnalyticCouponShareTimeline = "kUmengAnalyticCouponShareTimeline";
    public static final String UmengAnalyticCouponOrderList = "kUmengAnalyticCouponOrderList";
    public static final String UmengAnalyticCouponComment = "kUmengAnalyticCouponComment";
    
    /**
     * 芝麻信用是否已经认证
     */
    public final static String UmengAnalyticZimaIdentified = "kUmengAnalyticZimaIdentified";
    /**
     * 芝麻信用是否未认证
     */
    public final static String UmengAnalyticZimaUnidentified = "kUmengAnalyticZimaUnidentified";
    /**
     * 房源缩小查看
     */
    public final static String UmengAnalyticHouseZoomOut = "kUmengAnalyticHouseZoomOut";
    
    /**
     * Reports a bare event with no label. AppConfig.applicationContext is passed as it is, with no
     * null check here.
     */
    public static void trackEvent(String eventId) {
        MobclickAgent.onEvent(AppConfig.applicationContext, eventId);
    }

    /**
     * typeOrLabel is passed unchanged as the SDK's label argument, so a single event id can be
     * broken down by its label values.
     */
    public static void trackEvent(String eventId, String typeOrLabel) {
        MobclickAgent.onEvent(AppConfig.applicationContext, eventId, typeOrLabel);
    }

}
