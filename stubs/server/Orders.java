/* Stand-in server: orders, consult info (dates and guests a user asked about) and coupons. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Orders {

    // status values as BeanOrder and OrderStatusHelper read them
    public static final int ACCEPTED = 1, PLACED = 2, CANCELED_BEFORE_ACCEPT = 4, REFUSED = 5, PAID = 6,
            CANCELED_AFTER_PAY = 7, CANCELED_BEFORE_PAY = 8, COMPLETED = 9, CHECKED_IN = 10;
    // payStatus values
    public static final int WAITING_PAY = 1, WAITING_AUDIT = 3, NOT_AUDITED = 4, WAITING_COMMENT = 5, COMMENTED = 6;

    /** Everything the server works out for a stay, in the order currency. */
    public static class Quote {
        public int nights;
        public double roomTotal, extraFee, cleanFee, discount, airportFee, couponAmount, total;
        public String priceList = "";
        public JsonArray transfers = new JsonArray();
    }

    public static class Order {
        public long id;
        public String orderNo;
        public long userId, ownerId, houseId;
        public int status = PLACED, payStatus = WAITING_AUDIT, refundStatus, payType;
        public int currency;
        public String startDate, endDate;
        public int peopleNum;
        public Quote quote;
        public double totalPrice, modifiedPrice, userRefund;
        public long couponId;
        public JsonArray insurance = new JsonArray();
        public String createdAt, updatedAt, auditDate = "", payDate = "", cancelDate = "", refundDate = "";
        public String cancelReason = "";
        public int cancelReasonId;
        /** Whether the guest (user) and the owner have seen the latest change. */
        public boolean userRead = true, ownerRead;
        /** The house's cancellation policy when the order was made. */
        public double dayFinePercent;
        public int dayFullDrawback, dayFined, isCustomedPolicy;
        public String customedPolicy = "";

        public boolean paid() {
            return status == PAID || status == CHECKED_IN || status == COMPLETED || status == CANCELED_AFTER_PAY;
        }

        /** Whether the order holds its dates (the house cannot be booked for them again). */
        public boolean holdsDates() {
            return status == PLACED || status == ACCEPTED || status == PAID || status == CHECKED_IN || status == COMPLETED;
        }
    }

    public static class Coupon {
        public long id;
        public long userId;
        public String code;
        public double amount, useLimit;
        public String startedAt, deadline;
        public long usedByOrder;

        public boolean valid() {
            return usedByOrder == 0 && !LocalDate.now().isAfter(LocalDate.parse(deadline.substring(0, 10)));
        }
    }

    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** "userId/houseId" (houseId 0 for the general search preset) to {startDate, endDate, peopleNum}. */
    public final Map<String, JsonObject> consult = new HashMap<>();
    public final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    /** The lock the server holds while it answers a request. */
    private final Object lock;

    public Orders(Object lock) {
        this.lock = lock;
    }

    /**
     * For tests: marks an order paid as if the guest had paid it (status 6, waiting for check-in).
     * No HTTP path does this. Returns false when there is no such order or it is not waiting for payment.
     */
    public boolean markPaid(long orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null || o.status != ACCEPTED) {
                return false;
            }
            o.status = PAID;
            o.payStatus = 0;
            o.payType = 1;
            o.payDate = Houses.now();
            o.updatedAt = o.payDate;
            o.ownerRead = false;
            return true;
        }
    }

    public Order get(long id) throws ApiError {
        Order o = orders.get(id);
        if (o == null) {
            throw new ApiError(3001, "no such order: " + id);
        }
        advance(o);
        return o;
    }

    /** Paid orders move on with the calendar: checked in from the first day, completed after the last. */
    public void advance(Order o) {
        LocalDate today = LocalDate.now();
        if ((o.status == PAID || o.status == CHECKED_IN) && !today.isBefore(LocalDate.parse(o.endDate))) {
            o.status = COMPLETED;
            o.payStatus = WAITING_COMMENT;
        } else if (o.status == PAID && !today.isBefore(LocalDate.parse(o.startDate))) {
            o.status = CHECKED_IN;
        }
    }

    public List<Order> all() {
        List<Order> list = new ArrayList<>(orders.values());
        list.forEach(this::advance);
        return list;
    }

    /** Whether any live order of the house covers one of the nights [start, end). */
    public boolean booked(long houseId, LocalDate start, LocalDate end, long exceptOrder) {
        for (Order o : orders.values()) {
            if (o.houseId == houseId && o.id != exceptOrder && o.holdsDates()
                    && start.isBefore(LocalDate.parse(o.endDate)) && LocalDate.parse(o.startDate).isBefore(end)) {
                return true;
            }
        }
        return false;
    }

    /** The nights held by live orders of the house, yyyy-MM-dd. */
    public List<String> bookedNights(long houseId) {
        List<String> days = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.houseId == houseId && o.holdsDates()) {
                for (LocalDate d = LocalDate.parse(o.startDate); d.isBefore(LocalDate.parse(o.endDate)); d = d.plusDays(1)) {
                    if (!days.contains(d.toString())) {
                        days.add(d.toString());
                    }
                }
            }
        }
        days.sort(null);
        return days;
    }

    public Coupon addCoupon(State state, long userId, Object[] spec) {
        Coupon c = new Coupon();
        c.id = state.nextId();
        c.userId = userId;
        c.code = (String) spec[0];
        c.amount = ((Number) spec[1]).doubleValue();
        c.useLimit = ((Number) spec[2]).doubleValue();
        c.startedAt = Houses.now();
        c.deadline = LocalDate.now().plusDays(((Number) spec[3]).intValue()) + " 23:59:59";
        coupons.put(c.id, c);
        return c;
    }

    public List<Coupon> couponsOf(long userId) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (c.userId == userId) {
                list.add(c);
            }
        }
        return list;
    }

    public boolean hasCoupon(long userId, String code) {
        return couponsOf(userId).stream().anyMatch(c -> c.code.equals(code));
    }
}
