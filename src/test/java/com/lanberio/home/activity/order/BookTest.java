package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.calendar.DayTaps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Orders;

public class BookTest extends OrderTestBase {

    @Test
    public void guestPicksDatesAndGuestsThenTheOrderShowsInTheirListWithTheServersPrice() {
        ownerAndGuest();
        ActivityOrderOpSubscribe_ book = openBooking();

        book.findViewById(R.id.ll_select_date_start).performClick();
        ActivityOrderCalendarDetail_ calendar = follow(book, ActivityOrderCalendarDetail_.class);
        until(() -> DayTaps.ready(calendar.dayPicker));
        DayTaps.tap(calendar.dayPicker, 10);
        DayTaps.tap(calendar.dayPicker, 13);
        assertTrue(calendar.isFinishing());
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        until(() -> ((TextView) book.findViewById(R.id.tv_total_price)).getText().toString().endsWith("950"));
        book.guestCounter.findViewById(R.id.ll_add).performClick();
        book.findViewById(R.id.btn_submit_order).performClick();
        until(() -> !server.state.orders.orders.isEmpty());

        Orders.Order o = server.state.orders.orders.values().iterator().next();
        assertEquals(day(10), o.startDate);
        assertEquals(2, o.peopleNum);
        assertEquals(950, o.totalPrice, 0);

        ActivityOrderOwner list = Robolectric.buildActivity(ActivityOrderOwner.class, new Intent().putExtra("userRole", 2)).setup().get();
        until(() -> ((ListView) list.findViewById(R.id.listView)).getCount() > 1);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        TextView price = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.price);
        assertTrue(price.getText().toString(), price.getText().toString().contains("950"));
    }

    @Test
    public void theBookingScreenKeepsItsHouseWhenRecreated() {
        ownerAndGuest();
        openBooking();
        booking.recreate();
        ActivityOrderOpSubscribe_ again = booking.get();
        until(() -> ((TextView) again.findViewById(R.id.avail_discount_card_num)).getText().length() > 0);
        assertTrue(again.houseContainer.getChildAt(0) instanceof com.lanberio.home.activity.view.HouseItemView);
    }
}
