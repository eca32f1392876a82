package com.lanberio.home.activity.order;

import static org.junit.Assert.assertTrue;

import com.lanberio.home.AppConfig;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.api.UserApi;

import java.time.LocalDate;

import server.Houses;
import server.Orders;

/** Order tests: an owner with a published house, a guest from signUp, and a booked order. */
public abstract class OrderTestBase extends ServerTestBase {

    static final String OWNER = "13900000001", GUEST = "13900000002", PASSWORD = "abc12345";

    protected long ownerId, guestId, houseId;

    /** The owner signs up and the server holds a published house of theirs at 300 a night for up to 4 guests; then the guest signs up. */
    protected void ownerAndGuest() {
        signUp(OWNER, PASSWORD);
        ownerId = AppConfig.currentUser._id;
        synchronized (server.state) {
            Houses.House h = server.state.houses.create(server.state, ownerId);
            h.attrs.addProperty("title", "Sea View Flat");
            h.attrs.addProperty("pricePerNight", 300);
            h.attrs.addProperty("accommodateNum", 4);
            h.attrs.addProperty("cleanFee", 50);
            h.status = Houses.RELEASED;
            houseId = h.id;
        }
        signUp(GUEST, PASSWORD);
        guestId = AppConfig.currentUser._id;
    }

    protected static void login(String phone) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.loginWithPassword(phone, PASSWORD, "0086", 0));
    }

    /** Waits out the screens' one-second guard against double taps. */
    static void afterASecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** The guest's order for nights 10 to 13 from today, through OrderApi as the booking screen sends it. */
    protected long bookThroughApi() {
        com.lanberio.home.api.OrderApi api = new com.lanberio.home.api.OrderApi(1);
        assertTrue(api.getErrorMessage(), api.createOrder((int) houseId, "", 950, 0, 300, 3, 2, day(10), day(13),
                "", 1, false, -1, 50, 0, null, new org.json.JSONArray()));
        return api.order._id;
    }

    /** The booking screen that openBooking opened. */
    protected org.robolectric.android.controller.ActivityController<ActivityOrderOpSubscribe_> booking;

    /** Opens the house's details and taps the book button, as the guest does. */
    protected ActivityOrderOpSubscribe_ openBooking() {
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.lanberio.home.activity.browse.ActivityHouseDetails_.class).putExtra("id", (int) houseId);
        android.app.Activity details = org.robolectric.Robolectric.buildActivity(
                com.lanberio.home.activity.browse.ActivityHouseDetails_.class, open).setup().get();
        until(() -> ((android.widget.TextView) details.findViewById(com.lanberio.home.R.id.tv_title_name)).getText().length() > 0);
        // The button does nothing until the screen holds the loaded house, so it is tapped until the booking screen is asked for.
        until(() -> {
            details.findViewById(com.lanberio.home.R.id.bt_apply_reserve).performClick();
            return org.robolectric.Shadows.shadowOf(details).peekNextStartedActivity() != null;
        });
        booking = org.robolectric.Robolectric.buildActivity(ActivityOrderOpSubscribe_.class,
                org.robolectric.Shadows.shadowOf(details).getNextStartedActivity()).setup();
        ActivityOrderOpSubscribe_ book = booking.get();
        until(() -> ((android.widget.TextView) book.findViewById(com.lanberio.home.R.id.avail_discount_card_num)).getText().length() > 0);
        return book;
    }

    protected Orders.Order order(long id) {
        return server.state.orders.orders.get(id);
    }
}
