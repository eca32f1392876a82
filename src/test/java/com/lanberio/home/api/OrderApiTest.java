package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;

import org.junit.Test;

public class OrderApiTest extends ServerTestBase {

    @Test
    public void ownerAcceptsTheBookingThenTheGuestCancelsIt() {
        OrderApi guest = ApiFlows.book(server, "13800000021", "13800000022");
        int orderId = guest.order._id;
        assertEquals(2, guest.order.status);

        ApiFlows.logIn("13800000021");
        OrderApi owner = new OrderApi(OrderApi.DataTypeBeanOrder);
        assertTrue(owner.getErrorMessage(), owner.auditOrder(null, orderId, 1, null, 0));

        ApiFlows.logIn("13800000022");
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(1, guest.order.status);
        assertTrue(guest.calculatePayPrice(orderId) > 0);
        assertTrue(guest.getErrorMessage(), guest.cancelWithoutRefund(orderId, "plans changed", 1));
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(8, guest.order.status);
    }

    @Test
    public void refusedBookingCannotBePaidNorAcceptedLater() {
        OrderApi guest = ApiFlows.book(server, "13800000023", "13800000024");
        int orderId = guest.order._id;
        assertFalse("a guest cannot audit", guest.auditOrder(null, orderId, 1, null, 0));

        ApiFlows.logIn("13800000023");
        OrderApi owner = new OrderApi(OrderApi.DataTypeBeanOrder);
        assertTrue(owner.getErrorMessage(), owner.auditOrder(null, orderId, 0, "dates taken", 2));
        assertFalse(owner.auditOrder(null, orderId, 1, null, 0));

        ApiFlows.logIn("13800000024");
        assertEquals(-1.0, guest.calculatePayPrice(orderId), 0);
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(5, guest.order.status);
    }

    @Test
    public void paidBookingCancelledEarlyIsRefundedInFull() {
        OrderApi guest = ApiFlows.bookAndPay(server, "13800000025", "13800000026");
        int orderId = guest.order._id;

        assertFalse(guest.cancelWithoutRefund(orderId, "too late", 1));
        assertTrue(guest.getErrorMessage(), guest.cancelAfterPay(orderId, "plans changed", 1));
        assertTrue(guest.loadOrderInfo(orderId, 1));
        assertEquals(7, guest.order.status);
        assertEquals(600, guest.order.userRefund);
    }
}
