package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;

import java.time.LocalDate;

import org.junit.Test;

public class OrderApiTest extends ServerTestBase {

    static void logIn(String phone) {
        UserApi api = new UserApi();
        assertTrue(api.getErrorMessage(), api.loginWithPassword(phone, "abc12345", "0086", 0));
    }

    /** The owner publishes a house, the guest books two nights of it; the guest stays logged in. */
    OrderApi book(String owner, String guest) {
        signUp(owner, "abc12345");
        int houseId = HouseApiTest.publish("Harbour view");
        signUp(guest, "abc12345");
        OrderApi api = new OrderApi(OrderApi.DataTypeBeanOrder);
        LocalDate start = LocalDate.now().plusDays(20);
        assertTrue(api.getErrorMessage(), api.createOrder(houseId, "", 600, 0, 300, 2, 1, start.toString(),
                start.plusDays(2).toString(), "", 1, false, 0, 0, 0, null, null));
        assertTrue(api.order._id > 0);
        return api;
    }

    @Test
    public void ownerAcceptsTheBookingThenTheGuestCancelsIt() {
        OrderApi guest = book("13800000021", "13800000022");
        int orderId = guest.order._id;
        assertEquals(2, guest.order.status);

        logIn("13800000021");
        OrderApi owner = new OrderApi(OrderApi.DataTypeBeanOrder);
        assertTrue(owner.getErrorMessage(), owner.auditOrder(null, orderId, 1, null, 0));

        logIn("13800000022");
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(1, guest.order.status);
        assertTrue(guest.calculatePayPrice(orderId) > 0);
        assertTrue(guest.getErrorMessage(), guest.cancelWithoutRefund(orderId, "plans changed", 1));
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(8, guest.order.status);
    }

    @Test
    public void refusedBookingCannotBePaidNorAcceptedLater() {
        OrderApi guest = book("13800000023", "13800000024");
        int orderId = guest.order._id;
        assertFalse("a guest cannot audit", guest.auditOrder(null, orderId, 1, null, 0));

        logIn("13800000023");
        OrderApi owner = new OrderApi(OrderApi.DataTypeBeanOrder);
        assertTrue(owner.getErrorMessage(), owner.auditOrder(null, orderId, 0, "dates taken", 2));
        assertFalse(owner.auditOrder(null, orderId, 1, null, 0));

        logIn("13800000024");
        assertEquals(-1.0, guest.calculatePayPrice(orderId), 0);
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(5, guest.order.status);
    }

    @Test
    public void paidBookingCancelledEarlyIsRefundedInFull() {
        OrderApi guest = book("13800000025", "13800000026");
        int orderId = guest.order._id;
        logIn("13800000025");
        assertTrue(new OrderApi(OrderApi.DataTypeBeanOrder).auditOrder(null, orderId, 1, null, 0));
        logIn("13800000026");
        server.state.orders.markPaid(orderId);

        assertFalse(guest.cancelWithoutRefund(orderId, "too late", 1));
        assertTrue(guest.getErrorMessage(), guest.cancelAfterPay(orderId, "plans changed", 1));
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(7, guest.order.status);
        assertEquals(600, guest.order.userRefund);
    }
}
