/* Stand-in server: the small HTML pages the WebView screens load from the web base (notify/p_show, special/p_specialDetail, ...). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebPages {

    static String page(StubServer server, String path, URI uri) {
        Map<String, String> query = query(uri);
        JsonObject param = json(query.get("param"));
        State state = server.state;
        synchronized (state) {
            switch (path) {
                case "notify/p_show", "notify/p_notifyInfo":
                    return notifications(state, param);
                case "special/p_specialDetail":
                    return topic(state, param);
                case "event/p_event":
                    return event(query.get("eventId"));
                case "user/p_landlordStory":
                    return html("房东故事", "<p>没有这个故事（storyId " + esc(Houses.str(param, "storyId")) + "）。</p>");
                case "search/p_search":
                    return search(state, param);
                case "room/p_lineMap":
                    return line(param);
                case "room/p_roomMapDetailExpert", "publish/p_mapPublish":
                    return map(path, param);
                case "room/p_scenicDetail":
                    return html("景点详情", fields(param));
                case "insurance/p_insuranceClause":
                    return html("保险条款", "<p>入住期间的意外伤害由合作保险公司承保，保障期限为订单的入住日至离店日。</p>"
                            + "<p>理赔请在离店后30日内联系客服，并提供订单号与相关证明。</p>");
                case "sevicevsagreement/p_serviceAgreement":
                    return html("服务协议", "<p>使用本服务即表示您同意遵守平台的预订、支付、取消与评价规则。</p>"
                            + "<p>房东应如实描述房源；房客应按约定入住并爱护房屋。</p>");
                case "redPacket/p_sharePacket":
                    return sharePacket(state, query.get("linkId"));
                case "synchrony/p_lawWorks":
                    return html("一键同步协议", "<p>您授权平台使用您提供的第三方平台账号读取房源信息，仅用于将房源同步到本平台。</p>");
                default:
                    return html("404", "<p>没有这个页面：" + esc(path) + "</p>");
            }
        }
    }

    // ---- pages built from the state

    static String notifications(State state, JsonObject param) {
        State.User u = state.users.get((long) Houses.num(param, "userId", 0));
        if (u == null || u.session == null || !u.session.equals(Houses.str(param, "yyoh"))) {
            return html("通知", "<p>请先登录。</p>");
        }
        List<Chat.Notice> list = new ArrayList<>(state.chat.noticesOf(u.id));
        if (list.isEmpty()) {
            return html("通知", "<p>暂无通知。</p>");
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (int i = list.size() - 1; i >= 0; i--) {
            Chat.Notice n = list.get(i);
            body.append("<li class=\"notice").append(n.read ? "" : " unread").append("\"><b>").append(esc(n.title)).append("</b> ")
                    .append("<span>").append(esc(n.time)).append("</span><p>").append(esc(n.content)).append("</p></li>");
        }
        return html("通知", body.append("</ul>").toString());
    }

    /** A topic from the home banners (description {"specialId":N}), listing the published houses. */
    static String topic(State state, JsonObject param) {
        String id = Houses.str(param, "specialId");
        String title = null;
        for (String[] banner : Catalog.BANNERS) {
            if (banner[2].equals("3") && Houses.str(json(banner[4]), "specialId").equals(id)) {
                title = banner[1];
            }
        }
        if (title == null) {
            return html("专题", "<p>没有这个专题（specialId " + esc(id) + "）。</p>");
        }
        return html(title, houses(state, null, (int) Houses.num(param, "currency", 1), null, null, null));
    }

    /** An event from the home banners (jumpType 0). */
    static String event(String id) {
        for (String[] banner : Catalog.BANNERS) {
            if (banner[2].equals("0") && banner[0].equals(id)) {
                return html(banner[1], "<p>活动期间新房客首单可领取优惠券，详见优惠券页面。</p>");
            }
        }
        return html("活动", "<p>没有这个活动（eventId " + esc(id) + "）。</p>");
    }

    static String search(State state, JsonObject param) {
        JsonArray constrain = param.has("constrain") && param.get("constrain").isJsonArray() ? param.getAsJsonArray("constrain") : null;
        try {
            return html("搜索结果", houses(state, Houses.str(param, "keyword"), (int) Houses.num(param, "typeNum", 1), constrain,
                    HouseRoutes.date(constrain, "startDate"), HouseRoutes.date(constrain, "endDate")));
        } catch (ApiError e) {
            return html("搜索结果", "<p>" + esc(e.getMessage()) + "</p>");
        }
    }

    static String houses(State state, String keyword, int currency, JsonArray constrain, LocalDate from, LocalDate until) {
        StringBuilder body = new StringBuilder("<ul>");
        int n = 0;
        Catalog.Currency to = Catalog.currency(currency) == null ? Catalog.currency(1) : Catalog.currency(currency);
        for (Houses.House h : state.houses.houses.values()) {
            String place = LocationRoutes.name((long) h.num("levelId3")) + " " + LocationRoutes.name((long) h.num("levelId2"));
            if (!h.published() || (keyword != null && !keyword.isEmpty() && !(h.text("title") + place).contains(keyword))
                    || !HouseRoutes.matches(null, h, constrain, currency) || !HouseRoutes.free(state, h, from, until)) {
                continue;
            }
            double price = Catalog.convert(h.num("pricePerNight"), h.currency(), to.typeNum());
            body.append("<li class=\"house\" data-id=\"").append(h.id).append("\"><b>").append(esc(h.text("title"))).append("</b> ")
                    .append(esc(place.trim())).append(" ").append(esc(to.symbol())).append(Houses.number(price)).append("/晚</li>");
            n++;
        }
        return n == 0 ? "<p>没有找到房源。</p>" : body.append("</ul>").toString();
    }

    static String line(JsonObject p) {
        double[] c = {Houses.num(p, "startLat", 0), Houses.num(p, "startLng", 0), Houses.num(p, "destinationLat", 0), Houses.num(p, "destinationLng", 0)};
        double r = Math.toRadians(1), a = Math.pow(Math.sin((c[2] - c[0]) * r / 2), 2)
                + Math.cos(c[0] * r) * Math.cos(c[2] * r) * Math.pow(Math.sin((c[3] - c[1]) * r / 2), 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return html("路线", "<p>起点 " + c[0] + ", " + c[1] + "</p><p>终点 " + c[2] + ", " + c[3] + "</p><p>直线距离约 "
                + Math.round(km * 10) / 10.0 + " 公里</p>");
    }

    static String map(String path, JsonObject p) {
        double lat = Houses.num(p, "latitude", 0), lng = Houses.num(p, "longitude", 0);
        StringBuilder body = new StringBuilder("<p>位置 " + lat + ", " + lng + "</p>");
        if (path.startsWith("publish")) {
            body.append("<p>").append("publish".equals(Houses.str(p, "action")) ? "发布房源：请确认房源位置" : "修改房源位置").append("</p>");
        } else {
            body.append("<ul>");
            for (Object[] l : Catalog.LANDMARKS) {
                if (Math.abs((Double) l[6] - lat) < 0.1 && Math.abs((Double) l[7] - lng) < 0.1) {
                    body.append("<li>").append(esc((String) l[5])).append("</li>");
                }
            }
            body.append("</ul>");
        }
        return html("地图", body.toString());
    }

    static String fields(JsonObject p) {
        StringBuilder body = new StringBuilder("<dl>");
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            body.append("<dt>").append(esc(e.getKey())).append("</dt><dd>")
                    .append(esc(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString())).append("</dd>");
        }
        return body.append("</dl>").toString();
    }

    // ---- helpers

    /** The coupon share page of a user's link (coupon/getUserLinkId gives "L" + user id): friends who open it get the new-user coupon. */
    static String sharePacket(State state, String linkId) {
        State.User u = linkId != null && linkId.matches("L[0-9]+") ? state.users.get(Long.parseLong(linkId.substring(1))) : null;
        if (u == null) {
            return html("红包", "<p>没有这个分享链接。</p>");
        }
        Object[] c = Catalog.REGISTER_COUPON;
        return html("红包", "<p class=\"sharer\">" + esc(u.nickname == null ? u.phone : u.nickname) + " 送你一个" + c[1]
                + "元红包</p><p>注册后领取，" + c[3] + "天内有效。</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> map = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static JsonObject json(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
