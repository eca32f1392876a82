/* Stand-in server: reference data no request can create (currencies, airports, car models, landmarks, banners, reasons). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Catalog {

    public record Currency(int typeNum, String type, String symbol, String name, double rate, String phonePrefixNum, boolean withdraw) {
    }

    /** rate = yuan for one unit, so amount × rate(from) / rate(to) converts. */
    public static final List<Currency> CURRENCIES = List.of(
            new Currency(1, "CNY", "¥", "人民币", 1, "0086", true),
            new Currency(2, "EUR", "€", "欧元", 7.8, "0049", true),
            new Currency(3, "USD", "$", "美元", 7.1, "001", true),
            new Currency(4, "JPY", "円", "日元", 0.048, "0081", false),
            new Currency(5, "GBP", "£", "英镑", 9.1, "0044", false),
            new Currency(6, "KRW", "₩", "韩元", 0.0053, "0082", false));

    static final String RATES_UPDATED = "2024-01-01 00:00:00";

    public static Currency currency(int typeNum) {
        for (Currency c : CURRENCIES) {
            if (c.typeNum == typeNum) {
                return c;
            }
        }
        return null;
    }

    public static double convert(double amount, int from, int to) {
        Currency a = currency(from), b = currency(to);
        if (a == null || b == null || from == to) {
            return amount;
        }
        return Math.round(amount * a.rate / b.rate * 100) / 100.0;
    }

    public static JsonObject currencyJson(Currency c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.typeNum);
        o.addProperty("type", c.type);
        o.addProperty("rate", c.rate);
        o.addProperty("name", c.name);
        o.addProperty("symbol", c.symbol);
        o.addProperty("typeNum", c.typeNum);
        o.addProperty("phonePrefixNum", c.phonePrefixNum);
        o.addProperty("createdAt", RATES_UPDATED);
        o.addProperty("updatedAt", RATES_UPDATED);
        return o;
    }

    // ---- airport services

    public static final String[][] AIRPORTS = {
            {"1", "北京首都国际机场"}, {"2", "北京大兴国际机场"}, {"3", "广州白云国际机场"}, {"4", "深圳宝安国际机场"},
            {"5", "昆明长水国际机场"}, {"6", "大理机场"}, {"7", "东京成田国际机场"}, {"8", "东京羽田机场"},
            {"9", "洛杉矶国际机场"}, {"10", "旧金山国际机场"}};
    public static final String[] CAR_MODELS = {"经济型", "舒适型", "商务型", "豪华型"};
    public static final String[] SEATS = {"4", "6", "8"};

    public static String airportName(String id) {
        for (String[] a : AIRPORTS) {
            if (a[0].equals(id)) {
                return a[1];
            }
        }
        return null;
    }

    // ---- landmarks: id, city, english name, classification, subway line, name, latitude, longitude

    public static final Object[][] LANDMARKS = {
            {"101", "北京", "Tiananmen", "景点", "1号线", "天安门", 39.9087, 116.3975},
            {"102", "北京", "Wangfujing", "商圈", "1号线", "王府井", 39.9149, 116.4110},
            {"103", "北京", "Sanlitun", "商圈", "10号线", "三里屯", 39.9334, 116.4540},
            {"104", "北京", "Guomao", "地铁站", "10号线", "国贸", 39.9087, 116.4600},
            {"105", "北京", "Summer Palace", "景点", "4号线", "颐和园", 39.9999, 116.2755},
            {"201", "深圳", "Window of the World", "景点", "1号线", "世界之窗", 22.5347, 113.9735},
            {"202", "深圳", "Futian CBD", "商圈", "1号线", "福田中心区", 22.5410, 114.0579},
            {"203", "深圳", "Shenzhen Bay", "景点", "2号线", "深圳湾公园", 22.5170, 113.9480},
            {"204", "深圳", "Huaqiangbei", "地铁站", "2号线", "华强北", 22.5430, 114.0850},
            {"301", "东京", "Shinjuku", "商圈", "JR山手线", "新宿", 35.6896, 139.7006},
            {"302", "东京", "Shibuya", "商圈", "JR山手线", "涩谷", 35.6580, 139.7016},
            {"303", "东京", "Asakusa", "景点", "银座线", "浅草寺", 35.7148, 139.7967},
            {"401", "大理", "Dali Old Town", "景点", "", "大理古城", 25.6930, 100.1600},
            {"402", "大理", "Erhai Lake", "景点", "", "洱海", 25.7600, 100.1900}};

    public static JsonObject landmarkJson(Object[] l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", (String) l[0]);
        o.addProperty("cityName", (String) l[1]);
        o.addProperty("enName", (String) l[2]);
        o.addProperty("landMarkClassify", (String) l[3]);
        o.addProperty("subwayNumber", (String) l[4]);
        o.addProperty("landMarkName", (String) l[5]);
        o.addProperty("latitude", (Double) l[6]);
        o.addProperty("longitude", (Double) l[7]);
        return o;
    }

    public static Object[] landmark(String id) {
        for (Object[] l : LANDMARKS) {
            if (l[0].equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** Landmarks whose city matches the name loosely (北京 matches 北京市). */
    public static List<Object[]> landmarksOf(String cityName) {
        List<Object[]> list = new ArrayList<>();
        for (Object[] l : LANDMARKS) {
            String c = (String) l[1];
            if (cityName != null && !cityName.isEmpty() && (cityName.contains(c) || c.contains(cityName))) {
                list.add(l);
            }
        }
        return list;
    }

    // ---- home page banners: id, title, jumpType, jumpUrl (under the web base), description
    // (BannerPagerAdapter: 0 opens an event page, 1 the landlord screen, 3 a topic page)

    public static final String[][] BANNERS = {
            {"1", "成为房东", "1", "", "{}"},
            {"2", "精选民宿专题", "3", "", "{\"specialId\":1}"},
            {"3", "新房客优惠活动", "0", "event/p_event?eventId=3", "{}"}};
    static final String BANNERS_UPDATED = "2024-01-01 00:00:00";

    public static JsonArray banners(String webBase) {
        JsonArray list = new JsonArray();
        for (String[] b : BANNERS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b[0]);
            o.addProperty("title", b[1]);
            o.addProperty("jumpType", b[2]);
            o.addProperty("jumpUrl", b[3].isEmpty() ? "" : webBase + b[3]);
            o.addProperty("description", b[4]);
            o.addProperty("pictureUrl", webBase + "banner/" + b[0] + ".jpg");
            o.addProperty("shareInfo", "");
            list.add(o);
        }
        return list;
    }

    // ---- order cancel and deny reasons: id, role (1 owner, 2 guest), text

    public static final Object[][] REASONS = {
            {1, 1, "房间已被占用"}, {2, 1, "日期无法接待"}, {3, 1, "房客人数不符合要求"}, {4, 1, "其他原因"},
            {11, 2, "行程有变"}, {12, 2, "找到了更合适的房源"}, {13, 2, "价格原因"}, {14, 2, "其他原因"}};

    // ---- coupon codes that can be exchanged once per user: code, amount (yuan), use limit (yuan), valid days

    public static final Object[][] COUPON_CODES = {
            {"WELCOME50", 50, 200, 90}, {"SUMMER100", 100, 500, 60}};
    /** The coupon a new user can take once (coupon/getRegisterCoupon). */
    public static final Object[] REGISTER_COUPON = {"REGISTER", 30, 0, 30};
}
