/* Stand-in server: order/*, coupon/* and test/getRealTn paths (OrderApi, CouponApi, the order chat and list screens). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiPredicate;

import server.Houses.House;
import server.Orders.Coupon;
import server.Orders.Order;
import server.Orders.Quote;

public class OrderRoutes {

    public static final double TECH_FEE_RATE = 0.1, COMMISSION_RATE = 0.05;

    /** The list paths OrderLoadTask builds from "order/" + type, with the orders each one holds. */
    static final Map<String, BiPredicate<State, Order>> LISTS = new TreeMap<>();

    static {
        LISTS.put("getOrderList", (s, o) -> true);
        LISTS.put("getOwnerWaitingAuditOrderList", (s, o) -> o.status == Orders.PLACED);
        LISTS.put("getOwnerWaitingPayOrderList", (s, o) -> o.status == Orders.ACCEPTED);
        LISTS.put("getOwnerWaitingCheckInOrderList", (s, o) -> o.status == Orders.PAID);
        LISTS.put("getOwnerWaitingCommentOrderList", (s, o) -> o.status == Orders.COMPLETED && !ownerCommented(s, o));
        LISTS.put("getUserInProgressOrderList", (s, o) -> o.status == Orders.PLACED || o.status == Orders.ACCEPTED
                || o.status == Orders.PAID || o.status == Orders.CHECKED_IN);
        LISTS.put("getUserFinishOrderList", (s, o) -> !(o.status == Orders.PLACED || o.status == Orders.ACCEPTED
                || o.status == Orders.PAID || o.status == Orders.CHECKED_IN));
    }

    public static void register(StubServer server) {
        server.route("order/createOrder", OrderRoutes::createOrder);
        server.route("order/getOrderInfoById", OrderRoutes::orderInfo);
        for (String list : LISTS.keySet()) {
            server.route("order/" + list, call -> orderList(call, list));
        }
        server.route("order/notifyOrderRead", OrderRoutes::notifyRead);
        server.route("order/auditOrder", OrderRoutes::audit);
        server.route("order/cancelWithoutRefund", OrderRoutes::cancelUnpaid);
        server.route("order/cancelAfterPay", OrderRoutes::cancelPaid);
        server.route("order/getOrderCancelReason", OrderRoutes::reasons);
        server.route("order/calculatePayPrice", OrderRoutes::payPrice);
        server.route("order/getPriceRange", OrderRoutes::priceRange);
        server.route("order/getPriceListInSetOrderPrice", OrderRoutes::priceBreakdown);
        server.route("order/setOrderPrice", OrderRoutes::setPrice);
        server.route("order/setOrderConsultInfo", OrderRoutes::setConsult);
        server.route("order/getOrderConsultInfo", OrderRoutes::consultInfo);
        server.route("house/getDateAndPeopleNum", OrderRoutes::dateAndPeople);
        server.route("order/getOrderInfoForChat", OrderRoutes::chatInfo);
        server.route("order/getOrderStatusForChat", OrderRoutes::chatStatus);
        server.route("order/getOrderShareCoupon", OrderRoutes::shareCoupon);
        server.route("test/getRealTn", OrderRoutes::payTn);
        server.route("coupon/getCouponListByUserId", OrderRoutes::couponList);
        server.route("coupon/getUsableCoupon", OrderRoutes::usableCoupons);
        server.route("coupon/getCouponByCode", OrderRoutes::couponByCode);
        server.route("coupon/getRegisterCoupon", OrderRoutes::registerCoupon);
        server.route("coupon/getCouponStatus", OrderRoutes::couponStatus);
        server.route("coupon/getUserLinkId", OrderRoutes::userLinkId);
    }

    static boolean ownerCommented(State state, Order o) {
        Houses.Comment c = state.houses.commentOfOrder(o.id);
        return c != null && c.hasOwnerComment;
    }

    static double num(Call call, String key) {
        return Houses.num(call.param, key, 0);
    }

    static Order order(Call call) throws ApiError {
        return call.state.orders.get((long) num(call, "orderId"));
    }

    static Order asOwner(Call call) throws ApiError {
        State.User user = call.user();
        Order o = order(call);
        if (o.ownerId != user.id) {
            throw new ApiError(3002, "not your house's order");
        }
        return o;
    }

    static Order asGuest(Call call) throws ApiError {
        State.User user = call.user();
        Order o = order(call);
        if (o.userId != user.id) {
            throw new ApiError(3002, "not your order");
        }
        return o;
    }

    // ---- the price of a stay

    static String symbol(int currency) {
        Catalog.Currency c = Catalog.currency(currency);
        return c == null ? "" : c.symbol();
    }

    /** Works out a stay in the currency `cur`, as ActivityOrderOpSubscribe shows it; checks dates, guests and availability. */
    static Quote quote(Call call, House h, String startDate, String endDate, int people, JsonArray chosen, int cur, long exceptOrder)
            throws ApiError {
        LocalDate start = Houses.date(startDate == null ? "" : startDate), end = Houses.date(endDate == null ? "" : endDate);
        if (!start.isBefore(end)) {
            throw new ApiError(3003, "the end date must be after the start date");
        }
        if (start.isBefore(LocalDate.now())) {
            throw new ApiError(3003, "the start date has passed");
        }
        Quote q = new Quote();
        q.nights = (int) ChronoUnit.DAYS.between(start, end);
        if (q.nights < Math.max(1, h.num("minNights"))) {
            throw new ApiError(3004, "the house takes at least " + (int) h.num("minNights") + " nights");
        }
        if (people < 1 || people > h.num("accommodateNum")) {
            throw new ApiError(3005, "the house takes 1 to " + (int) h.num("accommodateNum") + " guests");
        }
        for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
            if (h.closedDays.contains(d.toString())) {
                throw new ApiError(3006, d + " is not available");
            }
        }
        if (call.state.orders.booked(h.id, start, end, exceptOrder)) {
            throw new ApiError(3006, "the dates are already booked");
        }
        Map<Long, Integer> nightsByPrice = new TreeMap<>();
        for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
            long price = Math.round(Catalog.convert(h.nightPrice(d), h.currency(), cur));
            q.roomTotal += price;
            nightsByPrice.merge(price, 1, Integer::sum);
        }
        StringBuilder list = new StringBuilder();
        for (Map.Entry<Long, Integer> e : nightsByPrice.entrySet()) {
            list.append(symbol(cur)).append(e.getKey()).append('*').append(e.getValue()).append("晚,")
                    .append(symbol(cur)).append(e.getKey() * e.getValue()).append(';');
        }
        q.priceList = list.toString();
        double extraAfter = h.num("extraAfter");
        int extraGuests = extraAfter == 0 || people <= extraAfter ? 0 : people - (int) extraAfter;
        q.extraFee = Math.round(Catalog.convert(h.num("extraPerGuest"), h.currency(), cur)) * extraGuests * q.nights;
        if (q.nights >= 30 && h.num("discount30day") < 1) {
            q.discount = Math.round((q.roomTotal + q.extraFee) * h.num("discount30day"));
        } else if (q.nights >= 7 && h.num("discount7day") < 1) {
            q.discount = Math.round((q.roomTotal + q.extraFee) * h.num("discount7day"));
        }
        q.cleanFee = Math.round(Catalog.convert(h.num("cleanFee"), h.currency(), cur));
        if (chosen != null) {
            for (JsonElement e : chosen) {
                JsonObject c = e.getAsJsonObject();
                long id = (long) Houses.num(c, "airportTransferId", 0);
                Houses.Transfer t = h.transfers.stream().filter(x -> x.id == id && x.isOpen == 1).findFirst()
                        .orElseThrow(() -> new ApiError(3007, "no such airport service: " + id));
                double single = Math.round(Catalog.convert(t.singleWayPrice, h.currency(), cur));
                double round = Math.round(Catalog.convert(t.roundTripPrice, h.currency(), cur));
                JsonObject o = new JsonObject();
                o.addProperty("airportTransferId", t.id);
                o.addProperty("airportName", t.airportName);
                o.addProperty("modelType", t.modelType);
                o.addProperty("peopleNum", t.peopleNum);
                o.addProperty("displayContent", t.airportName + " " + t.modelType + " " + t.peopleNum);
                o.addProperty("message", Houses.str(c, "message"));
                o.add("pickUpService", Houses.number(c.has("pickUpService") ? single : -1));
                o.add("deliveryService", Houses.number(c.has("deliveryService") ? single : -1));
                o.add("roundTripService", Houses.number(c.has("roundTripService") ? round : -1));
                q.airportFee += (c.has("pickUpService") ? single : 0) + (c.has("deliveryService") ? single : 0)
                        + (c.has("roundTripService") ? round : 0);
                q.transfers.add(o);
            }
        }
        total(q);
        return q;
    }

    static void total(Quote q) {
        q.total = Math.max(1, q.roomTotal + q.airportFee + q.extraFee + q.cleanFee - q.discount - q.couponAmount);
    }

    static int currencyOf(Call call, House h) {
        int typeNum = (int) num(call, "typeNum");
        return Catalog.currency(typeNum) != null ? typeNum : h.currency();
    }

    // ---- the order as BeanOrder reads it

    static JsonObject orderJson(Call call, Order o) {
        State.User guest = call.state.users.get(o.userId), owner = call.state.users.get(o.ownerId);
        JsonObject g = HouseRoutes.userJson(guest), w = HouseRoutes.userJson(owner);
        House h = call.state.houses.houses.get(o.houseId);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("userId", o.userId);
        j.addProperty("ownerId", o.ownerId);
        j.addProperty("houseId", o.houseId);
        j.addProperty("status", o.status);
        j.addProperty("payStatus", o.payStatus);
        j.addProperty("refundStatus", o.refundStatus);
        j.addProperty("payType", o.payType);
        j.addProperty("valid", o.status == Orders.REFUSED || o.status == Orders.CANCELED_BEFORE_ACCEPT
                || o.status == Orders.CANCELED_BEFORE_PAY ? 0 : 1);
        j.addProperty("otherPayed", 0);
        j.addProperty("currency", o.currency);
        j.addProperty("startDate", o.startDate);
        j.addProperty("endDate", o.endDate);
        j.addProperty("useDays", o.quote.nights);
        j.addProperty("peopleNum", o.peopleNum);
        j.addProperty("priceList", o.quote.priceList);
        j.add("totalPrice", Houses.number(o.totalPrice));
        j.add("modifiedPrice", Houses.number(o.modifiedPrice));
        j.add("savePrice", Houses.number(o.quote.discount));
        j.add("singlePrice", Houses.number(Math.round(o.quote.roomTotal / o.quote.nights)));
        j.add("cleanFee", Houses.number(o.quote.cleanFee));
        j.add("extraGuestFee", Houses.number(o.quote.extraFee));
        j.add("couponAmount", Houses.number(o.quote.couponAmount));
        j.add("airportTransferPrice", Houses.number(o.quote.airportFee));
        j.add("airportTransferList", o.quote.transfers);
        double techFee = Math.round(o.totalPrice * TECH_FEE_RATE), commission = Math.round(o.totalPrice * COMMISSION_RATE);
        j.add("allTechFee", Houses.number(techFee));
        j.add("commissionFee", Houses.number(commission));
        j.add("allIncome", Houses.number(o.totalPrice - techFee - commission));
        j.add("ownerReceive", Houses.number(o.status == Orders.CANCELED_AFTER_PAY ? o.totalPrice - o.userRefund : o.totalPrice - techFee - commission));
        j.add("userRefund", Houses.number(o.userRefund));
        j.add("nowRefund", Houses.number(o.userRefund));
        j.addProperty("techFeeRate", TECH_FEE_RATE);
        j.addProperty("dayFined", o.dayFined);
        j.addProperty("dayFullDrawback", o.dayFullDrawback);
        j.addProperty("dayFinePercent", o.dayFinePercent);
        j.addProperty("isCustomedPolicy", o.isCustomedPolicy);
        j.addProperty("customedPolicy", o.customedPolicy);
        j.addProperty("newCustomedPolicy", o.customedPolicy);
        j.addProperty("tmpCustomedPolicy", "");
        if (o.insurance.size() > 0) {
            j.add("insurance", o.insurance); // BeanOrder takes the first entry; no key means no insurance
        }
        j.addProperty("createdAt", o.createdAt);
        j.addProperty("updatedAt", o.updatedAt);
        j.addProperty("auditDate", o.auditDate);
        j.addProperty("payDate", o.payDate);
        j.addProperty("cancelDate", o.cancelDate);
        j.addProperty("refundDate", o.refundDate);
        j.addProperty("userPhone", Houses.str(g, "phone"));
        j.addProperty("userWechatId", Houses.str(g, "wechatId"));
        j.addProperty("userNickName", Houses.str(g, "nickName"));
        j.addProperty("userUrl", Houses.str(g, "faceUrl"));
        j.addProperty("ownerPhone", Houses.str(w, "phone"));
        j.addProperty("ownerWechatId", Houses.str(w, "wechatId"));
        j.addProperty("ownerNickName", Houses.str(w, "nickName"));
        j.addProperty("ownerUrl", Houses.str(w, "faceUrl"));
        j.addProperty("userPayAccount", "");
        Houses.Comment c = call.state.houses.commentOfOrder(o.id);
        j.addProperty("hasOwnerComment", c != null && c.hasOwnerComment ? 1 : 0);
        j.addProperty("statusType", o.status);
        j.addProperty("statusText", statusText(o));
        j.addProperty("statusDes", statusText(o));
        j.addProperty("displayShareCoupon", o.paid() ? 1 : 0);
        if (h != null) {
            houseFields(call, j, h);
        }
        return j;
    }

    /** The house's fields an order carries. */
    static void houseFields(Call call, JsonObject j, House h) {
        j.addProperty("houseTitle", h.text("title"));
        j.addProperty("title", h.text("title"));
        j.addProperty("houseMainPictureUrl", h.mainPicture());
        j.addProperty("newUrl", h.mainPicture());
        j.addProperty("street", h.text("street"));
        j.add("roomType", Houses.number(h.num("roomType")));
        j.add("latitude", Houses.number(h.num("latitude")));
        j.add("longitude", Houses.number(h.num("longitude")));
        j.addProperty("commentNum", call.state.houses.commentsOfHouse(h.id).size());
        for (int i = 1; i <= 4; i++) {
            j.addProperty("levelName" + i, HouseRoutes.placeName(call, (long) h.num("levelId" + i)));
        }
    }

    static String statusText(Order o) {
        return switch (o.status) {
            case Orders.PLACED -> "待确认";
            case Orders.ACCEPTED -> "待付款";
            case Orders.CANCELED_BEFORE_ACCEPT, Orders.CANCELED_BEFORE_PAY -> "已取消";
            case Orders.REFUSED -> "已拒绝";
            case Orders.PAID -> "待入住";
            case Orders.CHECKED_IN -> "入住中";
            case Orders.CANCELED_AFTER_PAY -> o.refundStatus == 2 ? "已退款" : "退款中";
            case Orders.COMPLETED -> o.payStatus == Orders.COMMENTED ? "已评价" : "待评价";
            default -> "";
        };
    }

    static JsonObject result(String key, JsonElement value) {
        JsonObject r = new JsonObject();
        r.add(key, value);
        return r;
    }

    // ---- create, read, list

    static Object createOrder(Call call) throws ApiError {
        State.User user = call.user();
        House h = call.state.houses.get((long) num(call, "houseId"));
        if (!h.published()) {
            throw new ApiError(2003, "the house is not published");
        }
        if (h.userId == user.id) {
            throw new ApiError(3008, "you cannot book your own house");
        }
        int cur = currencyOf(call, h);
        JsonElement chosen = call.param.get("airportTransferList");
        Quote q = quote(call, h, call.str("startDate"), call.str("endDate"), (int) num(call, "peopleNum"),
                chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : null, cur, 0);
        Coupon coupon = null;
        if (call.has("couponId")) {
            coupon = call.state.orders.coupons.get((long) num(call, "couponId"));
            if (coupon == null || coupon.userId != user.id || !coupon.valid()) {
                throw new ApiError(5002, "the coupon cannot be used");
            }
            if (Catalog.convert(q.total, cur, 1) < coupon.useLimit) {
                throw new ApiError(5003, "the order does not reach the coupon's limit");
            }
            q.couponAmount = Math.round(Catalog.convert(coupon.amount, 1, cur));
            total(q);
        }
        Order o = new Order();
        o.id = call.state.nextId();
        o.orderNo = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.userId = user.id;
        o.ownerId = h.userId;
        o.houseId = h.id;
        o.currency = cur;
        o.startDate = Houses.date(call.str("startDate")).toString();
        o.endDate = Houses.date(call.str("endDate")).toString();
        o.peopleNum = (int) num(call, "peopleNum");
        o.quote = q;
        o.totalPrice = q.total;
        JsonElement insurance = call.param.get("insurance");
        if (insurance != null && insurance.isJsonArray()) {
            o.insurance = insurance.getAsJsonArray();
        }
        o.dayFinePercent = h.num("dayFinePercent");
        o.dayFullDrawback = (int) h.num("dayFullDrawback");
        o.dayFined = (int) h.num("dayFined");
        o.isCustomedPolicy = (int) h.num("isCustomedPolicy");
        o.customedPolicy = h.text("customedPolicy");
        o.createdAt = o.updatedAt = Houses.now();
        if (coupon != null) {
            coupon.usedByOrder = o.id;
            o.couponId = coupon.id;
        }
        call.state.orders.orders.put(o.id, o);
        JsonObject r = result("orderInfo", orderJson(call, o));
        r.addProperty("successMessage", "订单已提交，等待房东确认");
        return r;
    }

    static Object orderInfo(Call call) throws ApiError {
        State.User user = call.user();
        Order o = order(call);
        if (o.userId != user.id && o.ownerId != user.id) {
            throw new ApiError(3002, "not your order");
        }
        read(o, user.id);
        return result("orderInfo", orderJson(call, o));
    }

    static void read(Order o, long userId) {
        if (o.userId == userId) {
            o.userRead = true;
        }
        if (o.ownerId == userId) {
            o.ownerRead = true;
        }
    }

    /** The orders of the user in one role (1 owner, else guest), newest first. */
    static List<Order> ordersOf(Call call, State.User user, int role) {
        List<Order> list = new ArrayList<>();
        for (Order o : call.state.orders.all()) {
            if (role == 1 ? o.ownerId == user.id : o.userId == user.id) {
                list.add(0, o);
            }
        }
        return list;
    }

    static Object orderList(Call call, String name) throws ApiError {
        State.User user = call.user();
        int role = (int) num(call, "role");
        List<Order> mine = ordersOf(call, user, role);
        List<Order> chosen = new ArrayList<>();
        for (Order o : mine) {
            if (LISTS.get(name).test(call.state, o)) {
                chosen.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (Order o : Houses.page(chosen, HouseRoutes.object(call, "range"))) {
            list.add(orderJson(call, o));
        }
        String[][] counts = {{"allHasRead", "getOrderList"}, {"auditHasRead", "getOwnerWaitingAuditOrderList"},
                {"payHasRead", "getOwnerWaitingPayOrderList"}, {"checkInHasRead", "getOwnerWaitingCheckInOrderList"},
                {"commentHasRead", "getOwnerWaitingCommentOrderList"}};
        JsonObject unread = new JsonObject();
        for (String[] c : counts) {
            unread.addProperty(c[0], mine.stream().filter(o -> LISTS.get(c[1]).test(call.state, o) && !(role == 1 ? o.ownerRead : o.userRead)).count());
        }
        JsonObject r = result("orderList", list);
        r.add("HasRead", unread);
        r.addProperty("orderCount", chosen.size());
        return r;
    }

    /** Marks the orders of one list (orderType) read for the owner who opened that tab. */
    static Object notifyRead(Call call) throws ApiError {
        State.User user = call.user();
        BiPredicate<State, Order> list = LISTS.getOrDefault(call.str("orderType") == null ? "" : call.str("orderType"), (s, o) -> false);
        for (Order o : call.state.orders.all()) {
            if (o.ownerId == user.id && list.test(call.state, o)) {
                o.ownerRead = true;
            }
        }
        return new JsonObject();
    }

    // ---- owner audit, cancelling

    static void releaseCoupon(Call call, Order o) {
        Coupon c = call.state.orders.coupons.get(o.couponId);
        if (c != null && c.usedByOrder == o.id) {
            c.usedByOrder = 0;
        }
    }

    static Object audit(Call call) throws ApiError {
        Order o = asOwner(call);
        if (num(call, "isAdopt") == 1) {
            if (o.status != Orders.PLACED) {
                throw new ApiError(3009, "the order is not waiting for confirmation");
            }
            o.status = Orders.ACCEPTED;
            o.payStatus = Orders.WAITING_PAY;
            o.auditDate = Houses.now();
        } else {
            if (o.status != Orders.PLACED && o.status != Orders.ACCEPTED) {
                throw new ApiError(3009, "only an unpaid order can be refused");
            }
            o.status = Orders.REFUSED;
            o.payStatus = Orders.NOT_AUDITED;
            o.cancelReason = call.str("content") == null ? "" : call.str("content");
            o.cancelReasonId = (int) num(call, "type");
            o.cancelDate = o.auditDate = Houses.now();
            releaseCoupon(call, o);
        }
        o.updatedAt = Houses.now();
        o.userRead = false;
        o.ownerRead = true;
        return new JsonObject();
    }

    static Object cancelUnpaid(Call call) throws ApiError {
        Order o = asGuest(call);
        if (o.status == Orders.PLACED) {
            o.status = Orders.CANCELED_BEFORE_ACCEPT;
        } else if (o.status == Orders.ACCEPTED) {
            o.status = Orders.CANCELED_BEFORE_PAY;
            o.payStatus = 2;
        } else {
            throw new ApiError(3009, "only an unpaid order can be cancelled this way");
        }
        o.cancelReason = call.str("content") == null ? "" : call.str("content");
        o.cancelReasonId = (int) num(call, "type");
        o.cancelDate = o.updatedAt = Houses.now();
        o.ownerRead = false;
        releaseCoupon(call, o);
        return new JsonObject();
    }

    /** Cancels a paid order: full refund up to dayFullDrawback days ahead, else the fine percent is kept (of the nights left once checked in). */
    static Object cancelPaid(Call call) throws ApiError {
        Order o = asGuest(call);
        if (o.status != Orders.PAID && o.status != Orders.CHECKED_IN) {
            throw new ApiError(3009, "only a paid order before check-out can be cancelled this way");
        }
        LocalDate today = LocalDate.now(), start = LocalDate.parse(o.startDate), end = LocalDate.parse(o.endDate);
        double refund = o.totalPrice;
        if (o.status == Orders.CHECKED_IN) {
            refund = o.totalPrice * ChronoUnit.DAYS.between(today, end) / o.quote.nights * (1 - o.dayFinePercent);
        } else if (ChronoUnit.DAYS.between(today, start) < o.dayFullDrawback) {
            refund = o.totalPrice * (1 - o.dayFinePercent);
        }
        o.userRefund = Math.max(0, Math.round(refund));
        o.status = Orders.CANCELED_AFTER_PAY;
        o.refundStatus = 1;
        o.cancelReason = call.str("content") == null ? "" : call.str("content");
        o.cancelReasonId = (int) num(call, "type");
        o.cancelDate = o.updatedAt = Houses.now();
        o.ownerRead = false;
        return new JsonObject();
    }

    static Object reasons(Call call) {
        int role = (int) num(call, "role") == 1 ? 1 : 2;
        JsonArray list = new JsonArray();
        for (Object[] r : Catalog.REASONS) {
            if ((Integer) r[1] == role) {
                JsonObject o = new JsonObject();
                o.addProperty("id", (Integer) r[0]);
                o.addProperty("content", (String) r[2]);
                list.add(o);
            }
        }
        JsonObject r = result("reasonList", list);
        r.addProperty("otherReason", "其他原因");
        return r;
    }

    // ---- paying and changing the price

    static Object payPrice(Call call) throws ApiError {
        Order o = asGuest(call);
        if (o.status != Orders.ACCEPTED) {
            throw new ApiError(3010, "the order is not waiting for payment");
        }
        JsonObject r = new JsonObject();
        r.add("totalPrice", Houses.number(o.totalPrice));
        r.addProperty("isShowUnionPay", o.currency == 1 ? 1 : 0);
        return r;
    }

    /** A payment ticket for the UnionPay screen; paying itself cannot happen here (tests call Orders.markPaid). */
    static Object payTn(Call call) throws ApiError {
        Order o = asGuest(call);
        if (o.status != Orders.ACCEPTED) {
            throw new ApiError(3010, "the order is not waiting for payment");
        }
        JsonObject r = new JsonObject();
        r.addProperty("tn", "TN" + o.orderNo);
        return r;
    }

    static Order changeable(Call call) throws ApiError {
        Order o = asOwner(call);
        if (o.status != Orders.PLACED && o.status != Orders.ACCEPTED) {
            throw new ApiError(3011, "the price of this order can no longer change");
        }
        return o;
    }

    static long lowest(Order o) {
        return Math.max(1, Math.round(o.quote.total * 0.5));
    }

    static long highest(Order o) {
        return Math.round(o.quote.total * 2);
    }

    static Object priceRange(Call call) throws ApiError {
        Order o = changeable(call);
        JsonObject range = new JsonObject();
        range.addProperty("loweast", lowest(o));
        range.addProperty("higheast", highest(o));
        range.addProperty("isDisplayDetail", 1);
        return result("Range", range);
    }

    static Object priceBreakdown(Call call) throws ApiError {
        changeable(call);
        double price = num(call, "modifiedPrice");
        long techFee = Math.round(price * TECH_FEE_RATE), commission = Math.round(price * COMMISSION_RATE);
        JsonObject list = new JsonObject();
        list.addProperty("allIncome", Math.round(price) - techFee - commission);
        list.addProperty("allTechFee", techFee);
        list.addProperty("commissionFee", commission);
        return result("priceList", list);
    }

    static Object setPrice(Call call) throws ApiError {
        Order o = changeable(call);
        long price = Math.round(num(call, "modifiedPrice"));
        if (price < lowest(o) || price > highest(o)) {
            throw new ApiError(3012, "the price must be " + lowest(o) + " to " + highest(o));
        }
        o.totalPrice = o.modifiedPrice = price;
        o.updatedAt = Houses.now();
        o.userRead = false;
        return new JsonObject();
    }

    // ---- consult info (dates and guests asked about)

    static String consultKey(long userId, long houseId) {
        return userId + "/" + houseId;
    }

    static Object setConsult(Call call) throws ApiError {
        State.User user = call.user();
        long houseId = "1".equals(call.str("type")) ? (long) num(call, "houseId") : 0;
        if (houseId > 0) {
            call.state.houses.get(houseId);
        }
        JsonObject info = call.state.orders.consult.computeIfAbsent(consultKey(user.id, houseId), k -> new JsonObject());
        for (String key : new String[]{"startDate", "endDate"}) {
            String value = call.str(key);
            if (value != null && !value.trim().isEmpty()) {
                info.addProperty(key, Houses.date(value).toString());
            }
        }
        String people = call.str("peopleNum");
        if (people != null && !people.trim().isEmpty()) {
            if (!people.trim().matches("[0-9]+") || Integer.parseInt(people.trim()) < 1) {
                throw new ApiError(1, "peopleNum must be a number above 0");
            }
            info.addProperty("peopleNum", people.trim());
        }
        if (info.has("startDate") && info.has("endDate")
                && !LocalDate.parse(info.get("startDate").getAsString()).isBefore(LocalDate.parse(info.get("endDate").getAsString()))) {
            info.remove("endDate");
            throw new ApiError(1, "the end date must be after the start date");
        }
        return new JsonObject();
    }

    static JsonObject consultOf(Call call, long userId, long houseId) {
        JsonObject info = call.state.orders.consult.get(consultKey(userId, houseId));
        if (info == null && houseId > 0) {
            info = call.state.orders.consult.get(consultKey(userId, 0));
        }
        return info == null ? new JsonObject() : info.deepCopy();
    }

    static Object consultInfo(Call call) throws ApiError {
        State.User user = call.user();
        House h = call.state.houses.get((long) num(call, "houseId"));
        JsonObject info = consultOf(call, user.id, h.id);
        info.addProperty("userId", user.id);
        JsonObject insurance = new JsonObject();
        for (Order o : ordersOf(call, user, 2)) {
            if (o.insurance.size() > 0 && o.insurance.get(0).isJsonObject()) {
                insurance = o.insurance.get(0).getAsJsonObject();
                break;
            }
        }
        JsonObject calendar = (JsonObject) HouseRoutes.calendar(call);
        JsonObject r = result("OrderConsultInfo", info);
        r.add("insurance", insurance);
        r.add("HouseCalendar", calendar.get("HouseCalendar"));
        r.add("WeekendPrice", calendar.get("WeekendPrice"));
        return r;
    }

    static Object dateAndPeople(Call call) throws ApiError {
        State.User user = call.user();
        JsonObject info = consultOf(call, user.id, 0);
        if (info.has("startDate") && LocalDate.parse(info.get("startDate").getAsString()).isBefore(LocalDate.now())) {
            info.remove("startDate");
            info.remove("endDate");
        }
        return result("DateAndPeopleNum", info);
    }

    // ---- the order shown in a chat between guest and owner

    /** The order the chat is about: orderId when sent, else the latest order of the guest for the house. */
    static Order chatOrder(Call call, State.User user) throws ApiError {
        if (num(call, "orderId") > 0) {
            Order o = order(call);
            if (o.userId != user.id && o.ownerId != user.id) {
                throw new ApiError(3002, "not your order");
            }
            return o;
        }
        long houseId = (long) num(call, "houseId");
        long guest = user.id == (long) num(call, "ownerId") ? (long) num(call, "userId_to") : user.id;
        Order latest = null;
        for (Order o : call.state.orders.all()) {
            if (o.houseId == houseId && o.userId == guest) {
                latest = o;
            }
        }
        return latest;
    }

    static Object chatInfo(Call call) throws ApiError {
        State.User user = call.user();
        Order o = chatOrder(call, user);
        House h = call.state.houses.get(o != null ? o.houseId : (long) num(call, "houseId"));
        JsonObject detail = HouseRoutes.detail(call, h, HouseRoutes.target(call, h.currency()));
        JsonObject house = detail.getAsJsonObject("houseInfo");
        house.add("pictureList", detail.get("pictureList"));
        house.add("userInfo", detail.get("userInfo"));
        house.add("likeHouseList", detail.get("likeHouseList"));
        JsonObject r = result("infoResult", o == null ? consultJson(call, user, h) : orderJson(call, o));
        r.add("houseInfo", house);
        r.addProperty("isConsult", o == null ? 1 : 0);
        return r;
    }

    /** No order yet: the house and the dates and guests the guest asked about, in the order's field names. */
    static JsonObject consultJson(Call call, State.User user, House h) {
        long guest = user.id == h.userId ? (long) num(call, "userId_to") : user.id;
        JsonObject j = consultOf(call, guest, h.id);
        JsonObject w = HouseRoutes.userJson(call.state.users.get(h.userId)), g = HouseRoutes.userJson(call.state.users.get(guest));
        j.addProperty("houseId", h.id);
        j.addProperty("ownerId", h.userId);
        j.addProperty("userId", guest);
        j.addProperty("currency", h.currency());
        j.add("singlePrice", Houses.number(h.num("pricePerNight")));
        houseFields(call, j, h);
        j.addProperty("ownerNickName", Houses.str(w, "nickName"));
        j.addProperty("ownerUrl", Houses.str(w, "faceUrl"));
        j.addProperty("userNickName", Houses.str(g, "nickName"));
        j.addProperty("userUrl", Houses.str(g, "faceUrl"));
        return j;
    }

    static Object chatStatus(Call call) throws ApiError {
        State.User user = call.user();
        Order o = chatOrder(call, user);
        JsonObject r = new JsonObject();
        r.addProperty("isConsult", o == null ? 1 : 0);
        r.addProperty("status", o == null ? 0 : o.status);
        r.addProperty("payStatus", o == null ? 0 : o.payStatus);
        r.addProperty("refundStatus", o == null ? 0 : o.refundStatus);
        r.addProperty("otherPayed", 0);
        Houses.Comment c = o == null ? null : call.state.houses.commentOfOrder(o.id);
        r.addProperty("hasOwnerComment", c != null && c.hasOwnerComment ? 1 : 0);
        r.addProperty("houseTime", LocalTime.now().withNano(0).withSecond(0).toString());
        return r;
    }

    static Object shareCoupon(Call call) throws ApiError {
        Order o = asGuest(call);
        House h = call.state.houses.get(o.houseId);
        JsonObject r = new JsonObject();
        r.addProperty("shareUrl", call.server.webBaseUrl() + "share?orderId=" + o.id);
        r.addProperty("title", "我在「" + h.text("title") + "」住得很好");
        r.addProperty("sharePictureUrl", h.mainPicture());
        r.addProperty("content", h.text("summary"));
        r.addProperty("houseTitle", h.text("title"));
        r.addProperty("degree", String.valueOf(call.state.houses.score(h.id)));
        r.addProperty("newUrl", h.mainPicture());
        return r;
    }

    // ---- coupons

    static JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("leftNum", c.usedByOrder == 0 ? 1 : 0);
        o.add("amount", Houses.number(c.amount));
        o.add("useLimit", Houses.number(c.useLimit));
        o.addProperty("currency", 1);
        o.addProperty("name", c.code);
        o.addProperty("couponName", Math.round(c.amount) + "元优惠券");
        o.addProperty("isValid", c.valid() ? 1 : 0);
        o.addProperty("limitStr", c.useLimit > 0 ? "满" + Math.round(c.useLimit) + "元可用" : "无门槛");
        LocalDate deadline = LocalDate.parse(c.deadline.substring(0, 10));
        o.addProperty("deadlineStr", deadline.getYear() + "年" + deadline.getMonthValue() + "月" + deadline.getDayOfMonth() + "日前可用");
        o.addProperty("startedAt", c.startedAt);
        o.addProperty("deadline", c.deadline);
        o.addProperty("backgroundUrl", "");
        o.addProperty("jumpType", 0);
        return o;
    }

    static Object couponList(Call call) throws ApiError {
        State.User user = call.user();
        List<Coupon> list = call.state.orders.couponsOf(user.id);
        java.util.Collections.reverse(list);
        JsonArray array = new JsonArray();
        for (Coupon c : Houses.page(list, HouseRoutes.object(call, "range"))) {
            array.add(couponJson(c));
        }
        return result("couponList", array);
    }

    /** The user's coupons that an order of this house, dates and guests could use. */
    static Object usableCoupons(Call call) throws ApiError {
        State.User user = call.user();
        House h = call.state.houses.get((long) num(call, "houseId"));
        int cur = currencyOf(call, h);
        JsonElement chosen = call.param.get("airportTransferList");
        Quote q = quote(call, h, call.str("startDate"), call.str("endDate"), Math.max(1, (int) num(call, "peopleNum")),
                chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : null, cur, 0);
        double totalYuan = Catalog.convert(q.total, cur, 1);
        JsonArray array = new JsonArray();
        for (Coupon c : call.state.orders.couponsOf(user.id)) {
            if (c.valid() && totalYuan >= c.useLimit) {
                array.add(couponJson(c));
            }
        }
        return result("Coupon", array);
    }

    static Object couponByCode(Call call) throws ApiError {
        State.User user = call.user();
        String code = call.required("code").trim().toUpperCase();
        for (Object[] spec : Catalog.COUPON_CODES) {
            if (spec[0].equals(code)) {
                if (call.state.orders.hasCoupon(user.id, code)) {
                    throw new ApiError(5004, "this code has already been used");
                }
                return result("Coupon", couponJson(call.state.orders.addCoupon(call.state, user.id, spec)));
            }
        }
        throw new ApiError(5001, "no such coupon code");
    }

    static Object registerCoupon(Call call) throws ApiError {
        State.User user = call.user();
        String code = (String) Catalog.REGISTER_COUPON[0];
        if (call.state.orders.hasCoupon(user.id, code)) {
            JsonObject already = new JsonObject();
            already.addProperty("couponType", (int) num(call, "couponType"));
            throw new ApiError(150002, "the new-user coupon was already taken", already);
        }
        Coupon c = call.state.orders.addCoupon(call.state, user.id, Catalog.REGISTER_COUPON);
        JsonObject r = result("Coupon", couponJson(c));
        r.add("amount", Houses.number(c.amount));
        r.addProperty("couponType", (int) num(call, "couponType"));
        return r;
    }

    static Object couponStatus(Call call) throws ApiError {
        State.User user = call.user();
        List<Coupon> list = call.state.orders.couponsOf(user.id);
        JsonObject r = new JsonObject();
        r.addProperty("couponCount", list.stream().filter(Coupon::valid).count());
        r.addProperty("hasRegisterCoupon", call.state.orders.hasCoupon(user.id, (String) Catalog.REGISTER_COUPON[0]) ? 1 : 0);
        r.addProperty("couponType", 1);
        r.addProperty("pictureUrl", "");
        return r;
    }

    /** The user's link id for sharing coupons (BeanRedLinkInfo); the user comes from the session or the phone sent. */
    static Object userLinkId(Call call) throws ApiError {
        State.User user = call.userOrNull();
        if (user == null && call.str("phone") != null) {
            user = call.state.userByPhone(call.str("phone"));
        }
        if (user == null) {
            throw new ApiError(1, "no user for this phone");
        }
        JsonObject r = new JsonObject();
        r.addProperty("linkId", "L" + user.id);
        r.addProperty("couponType", 1);
        return r;
    }
}
