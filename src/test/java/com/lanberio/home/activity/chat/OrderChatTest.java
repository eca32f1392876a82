package com.lanberio.home.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.MessageTestBase;
import com.lanberio.home.R;
import com.lanberio.home.HouseHolder;
import com.lanberio.home.activity.browse.ActivityBrowseHouseWebMap_;
import com.lanberio.home.activity.browse.ActivityDetialMapPath_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.browse.SearchFilterTest;
import com.lanberio.home.activity.order.ActivityDenyOrder;
import com.lanberio.home.activity.order.ActivityOederOwnerChangPrice_;
import com.lanberio.home.activity.order.ActivityOrderCalendarSetNoSelected_;
import com.lanberio.home.activity.order.ActivityOrderOpSubscribe_;
import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;
import com.lanberio.home.activity.order.ActivitySelectePayMode_;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.api.UserApi;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.Chat;
import server.Houses;
import server.Orders;

public class OrderChatTest extends MessageTestBase {

    static final String OWNER = "13900000031", GUEST = "13900000032", PASSWORD = "abc12345";
    long owner, guest, houseId, orderId;
    ActivityController<ActivityChatSingle4H5> chatController;

    /** A host with a published house, and a guest signed in. */
    void hostAndGuest() {
        signUp(OWNER, PASSWORD);
        owner = AppConfig.currentUser._id;
        server.state.users.get(owner).nickname = "Host";
        synchronized (server.state) {
            Houses.House h = server.state.houses.create(server.state, owner);
            h.attrs.addProperty("title", "Sea View Flat");
            h.attrs.addProperty("pricePerNight", 300);
            h.attrs.addProperty("accommodateNum", 4);
            h.status = Houses.RELEASED;
            houseId = h.id;
        }
        signUp(GUEST, PASSWORD);
        guest = AppConfig.currentUser._id;
        server.state.users.get(guest).nickname = "Guest";
    }

    /** ... and the guest's order for the house. */
    void booked() {
        hostAndGuest();
        OrderApi api = new OrderApi(1);
        assertTrue(api.getErrorMessage(), api.createOrder((int) houseId, "", 900, 0, 300, 3, 2, day(10), day(13),
                "", 1, false, -1, 0, 0, null, new JSONArray()));
        orderId = api.order._id;
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    static void login(String phone) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.loginWithPassword(phone, PASSWORD, "0086", 0));
    }

    /** The order detail for the role (1 host, 2 guest), its message button tapped, and the chat it opens. */
    ActivityChatSingle4H5 chatFromOrder(int role) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderOwnerDetail_.class)
                .putExtra("userRole", role).putExtra("orderId", (int) orderId);
        ActivityOrderOwnerDetail_ detail = Robolectric.buildActivity(ActivityOrderOwnerDetail_.class, open).setup().get();
        String orderNo = server.state.orders.orders.get(orderId).orderNo;
        until(() -> ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString().contains(orderNo));
        detail.findViewById(R.id.msg_layout).performClick();
        sync(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(String.valueOf(orderId), next.getStringExtra("orderId"));
        chatController = Robolectric.buildActivity(ActivityChatSingle4H5.class, next).setup();
        return chatController.get();
    }

    Chat.Message send(ActivityChatSingle4H5 chat, String text) {
        ((EditText) chat.findViewById(R.id.editText)).setText(text);
        chat.findViewById(R.id.send).performClick();
        sync(() -> server.state.chat.messages.stream().anyMatch(m -> text.equals(m.content)));
        return server.state.chat.messages.stream().filter(m -> text.equals(m.content)).findFirst().get();
    }

    @Test
    public void guestAndHostWriteToEachOtherFromTheOrderDetail() throws Exception {
        booked();
        ActivityChatSingle4H5 chat = chatFromOrder(2);
        assertEquals("Host", chat.nameText.getText().toString());
        Chat.Message asked = send(chat, "Can we check in early?");
        assertEquals(guest, asked.from);
        assertEquals(owner, asked.to);
        assertEquals(houseId, asked.houseId);

        login(OWNER);
        ActivityChatSingle4H5 hostChat = chatFromOrder(1);
        assertEquals("Guest", hostChat.nameText.getText().toString());
        Thread.sleep(1100);
        Chat.Message answered = send(hostChat, "Yes, from noon.");
        assertEquals(owner, answered.from);
        assertEquals(guest, answered.to);
        assertEquals(houseId, answered.houseId);
    }

    /** The order page of the chat, loaded. */
    View card(ActivityChatSingle4H5 chat) {
        chat.findViewById(R.id.indent).performClick();
        until(() -> chat.indentFragment.getView() != null
                && ((TextView) chat.indentFragment.getView().findViewById(R.id.title)).getText().toString().equals("Sea View Flat"));
        return chat.indentFragment.getView();
    }

    @Test
    public void orderCardFollowsTheOrderAsTheHostAcceptsAndTheGuestPays() {
        booked();
        login(OWNER);
        ActivityChatSingle4H5 hostChat = chatFromOrder(1);
        View hostCard = card(hostChat);
        assertEquals(hostChat.getString(R.string.comfirm), hostChat.titleText.getText().toString());
        assertTrue(((TextView) hostCard.findViewById(R.id.indentId)).getText().toString().contains(server.state.orders.orders.get(orderId).orderNo));
        assertEquals(View.VISIBLE, hostCard.findViewById(R.id.consent).getVisibility());
        hostCard.findViewById(R.id.refuse).performClick();
        assertEquals(ActivityDenyOrder.class.getName(), shadowOf(hostChat).getNextStartedActivity().getComponent().getClassName());
        hostCard.findViewById(R.id.alter).performClick();
        Intent change = shadowOf(hostChat).getNextStartedActivity();
        assertEquals(ActivityOederOwnerChangPrice_.class.getName(), change.getComponent().getClassName());
        assertEquals((int) orderId, change.getIntExtra("orderId", 0));
        hostCard.findViewById(R.id.examine).performClick();
        Intent calendar = shadowOf(hostChat).getNextStartedActivity();
        assertEquals(ActivityOrderCalendarSetNoSelected_.class.getName(), calendar.getComponent().getClassName());
        assertEquals((int) houseId, calendar.getIntExtra("houseId", 0));
        hostCard.findViewById(R.id.consent).performClick();
        until(() -> server.state.orders.orders.get(orderId).status == Orders.ACCEPTED);
        until(() -> hostChat.getString(R.string.wait_pay).equals(hostChat.titleText.getText().toString()));
        until(() -> hostCard.findViewById(R.id.consent).getVisibility() == View.GONE); // the host may still change the price
        assertEquals(View.VISIBLE, hostCard.findViewById(R.id.alter).getVisibility());

        login(GUEST);
        ActivityChatSingle4H5 guestChat = chatFromOrder(2);
        View guestCard = card(guestChat);
        assertEquals(guestChat.getString(R.string.wait_pay), guestChat.titleText.getText().toString());
        guestCard.findViewById(R.id.payment).performClick();
        Intent pay = shadowOf(guestChat).getNextStartedActivity();
        assertEquals(ActivitySelectePayMode_.class.getName(), pay.getComponent().getClassName());
        assertTrue(server.state.orders.markPaid(orderId));
        chatController.pause().resume(); // back from the pay screen
        until(() -> guestChat.getString(R.string.wait_live).equals(guestChat.titleText.getText().toString()));
        until(() -> ((TextView) guestCard.findViewById(R.id.phonenumber)).getText().toString().endsWith(OWNER));
    }

    @Test
    public void withoutAnOrderTheCardIsAQuestionAndItsBookButtonOpensBookingForTheHouse() {
        hostAndGuest();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityHouseDetails_.class).putExtra("id", (int) houseId);
        ActivityHouseDetails_ details = Robolectric.buildActivity(ActivityHouseDetails_.class, open).setup().get();
        sync(() -> details.findViewById(R.id.chat_owner).isShown());
        details.findViewById(R.id.chat_owner).performClick();
        sync(() -> shadowOf(details).peekNextStartedActivity() != null);
        ActivityChatSingle4H5 chat = follow(details, ActivityChatSingle4H5.class);
        View card = card(chat);
        assertEquals(chat.getString(R.string.ask_question), chat.titleText.getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.price)).getText().toString().endsWith("300"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.reserve).getVisibility());
        card.findViewById(R.id.reserve).performClick();
        ActivityOrderOpSubscribe_ book = follow(chat, ActivityOrderOpSubscribe_.class);
        until(() -> ((TextView) book.findViewById(R.id.avail_discount_card_num)).getText().length() > 0);
        assertEquals(houseId, HouseHolder.currentHouse.id);
    }

    /** Taps the card's button, picks the reason at that position and confirms; the chat gets the screen's result. */
    void withReason(ActivityChatSingle4H5 chat, View button, int reason) {
        button.performClick();
        Intent asked = shadowOf(chat).peekNextStartedActivity();
        ActivityDenyOrder deny = follow(chat, ActivityDenyOrder.class);
        ListView reasons = (ListView) deny.findViewById(R.id.reason_list);
        until(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > reason);
        reasons.performItemClick(null, reason, reason);
        deny.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(deny::isFinishing);
        shadowOf(chat).receiveResult(asked, shadowOf(deny).getResultCode(), shadowOf(deny).getResultIntent());
    }

    @Test
    public void hostDeclinesFromTheCardAndBothSidesSeeItDeclined() {
        booked();
        login(OWNER);
        ActivityChatSingle4H5 hostChat = chatFromOrder(1);
        View hostCard = card(hostChat);
        withReason(hostChat, hostCard.findViewById(R.id.refuse), 1);
        assertEquals(Orders.REFUSED, server.state.orders.orders.get(orderId).status);
        assertEquals(hostChat.getString(R.string.refused), hostChat.titleText.getText().toString());
        assertEquals(View.GONE, hostCard.findViewById(R.id.operate).getVisibility());

        login(GUEST);
        ActivityChatSingle4H5 guestChat = chatFromOrder(2);
        card(guestChat);
        assertEquals(guestChat.getString(R.string.denyed), guestChat.titleText.getText().toString());
    }

    @Test
    public void guestCancelsAnAcceptedOrderFromTheCard() {
        booked();
        login(OWNER);
        assertTrue(new OrderApi(1).auditOrder(null, (int) orderId, 1, null, 0));
        login(GUEST);
        ActivityChatSingle4H5 chat = chatFromOrder(2);
        View card = card(chat);
        withReason(chat, card.findViewById(R.id.cancel), 0);
        assertEquals(Orders.CANCELED_BEFORE_PAY, server.state.orders.orders.get(orderId).status);
        assertEquals(chat.getString(R.string.canceled), chat.titleText.getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.abolish).getVisibility());
    }

    @Test
    public void acceptingAnOrderTheGuestHasJustCancelledShowsTheServersRefusal() {
        booked();
        login(OWNER);
        ActivityChatSingle4H5 hostChat = chatFromOrder(1);
        View hostCard = card(hostChat);
        synchronized (server.state) {
            server.state.orders.orders.get(orderId).status = Orders.CANCELED_BEFORE_ACCEPT;
        }
        hostCard.findViewById(R.id.consent).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("the order is not waiting for confirmation", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.CANCELED_BEFORE_ACCEPT, server.state.orders.orders.get(orderId).status);
    }

    @Test
    public void theCardsLocationLeadsToTheRouteWithoutALocationFix() throws Exception {
        booked();
        server.state.houses.houses.get(houseId).attrs.addProperty("latitude", 39.93);
        server.state.houses.houses.get(houseId).attrs.addProperty("longitude", 116.42);
        ActivityChatSingle4H5 chat = chatFromOrder(2);
        card(chat).findViewById(R.id.location).performClick();
        ActivityBrowseHouseWebMap_ map = follow(chat, ActivityBrowseHouseWebMap_.class);
        WebView mapView = (WebView) map.findViewById(R.id.wv_map);
        String mapUrl = shadowOf(mapView).getLastLoadedUrl();
        assertTrue(mapUrl, mapUrl.startsWith(AppConfig.WEB_BASE_URL + "room/p_roomMapDetailExpert?param=") && mapUrl.contains("\"currentPosition\":0"));

        // the map page's script asks for the route from where the guest is (no fix: 0, 0) to the house
        Object bridge = shadowOf(mapView).getJavascriptInterface("Android");
        java.lang.reflect.Method line = bridge.getClass().getDeclaredMethod("goForLineForHouse", String.class);
        line.setAccessible(true);
        line.invoke(bridge, "{\"data\":{\"startLat\":\"0\",\"startLng\":\"0\",\"destinationLat\":\"39.93\",\"destinationLng\":\"116.42\"}}");
        ActivityDetialMapPath_ route = follow(map, ActivityDetialMapPath_.class);
        WebView routeView = (WebView) route.findViewById(R.id.wv_detail_line);
        String url = shadowOf(routeView).getLastLoadedUrl();
        assertTrue(url, url.contains("\"destinationLat\":\"39.93\"") && url.contains("\"travel\":\"DRIVING\""));
        String page = SearchFilterTest.fetch(url);
        assertTrue(page, page.contains("终点 39.93, 116.42"));

        ((RadioGroup) route.findViewById(R.id.mainRg)).check(R.id.walkRb);
        assertTrue(shadowOf(routeView).getLastLoadedUrl().contains("\"travel\":\"WALKING\""));
    }
}
