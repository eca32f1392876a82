package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanberio.home.R;
import com.lanberio.home.activity.redpacket.ActivityAvailableRedPacket_;
import com.lanberio.home.api.CouponApi;

import org.junit.Test;

import server.Orders;

public class CouponTest extends OrderTestBase {

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void usableCouponIsListedAtBookingAndTheChosenOneLowersTheServersPrice() {
        ownerAndGuest();
        assertTrue(new CouponApi().checkCouponCode("WELCOME50"));

        JsonObject stay = new JsonObject();
        stay.addProperty("startDate", day(10));
        stay.addProperty("endDate", day(13));
        stay.addProperty("peopleNum", "2");
        server.state.orders.consult.put(guestId + "/" + houseId, stay);
        ActivityOrderOpSubscribe_ book = openBooking();
        until(() -> book.redPackets != null);
        book.findViewById(R.id.ll_discount_card).performClick();
        ActivityAvailableRedPacket_ usable = follow(book, ActivityAvailableRedPacket_.class);
        ListView list = listIn(usable.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent,
                shadowOf(usable).getResultCode(), shadowOf(usable).getResultIntent());
        assertTrue(((TextView) book.findViewById(R.id.tv_total_price)).getText().toString().endsWith("900"));
        book.findViewById(R.id.btn_submit_order).performClick();
        until(() -> !server.state.orders.orders.isEmpty());

        Orders.Order o = server.state.orders.orders.values().iterator().next();
        assertEquals(900, o.totalPrice, 0);
        assertEquals(o.id, server.state.orders.coupons.get(o.couponId).usedByOrder);
    }
}
