package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.payment.PaymentActivity;
import com.lanberio.home.api.OrderApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Orders;

public class PayTest extends OrderTestBase {

    /** A booked order the owner accepted; the guest is signed in again. */
    long acceptedOrder() {
        ownerAndGuest();
        long id = bookThroughApi();
        login(OWNER);
        OrderApi api = new OrderApi(1);
        assertTrue(api.getErrorMessage(), api.auditOrder(null, (int) id, 1, null, 0));
        login(GUEST);
        return id;
    }

    static ActivityOrderOwnerDetail_ detail(long id, int role) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderOwnerDetail_.class)
                .putExtra("userRole", role).putExtra("orderId", (int) id);
        ActivityOrderOwnerDetail_ detail = Robolectric.buildActivity(ActivityOrderOwnerDetail_.class, open).setup().get();
        until(() -> detail.order != null);
        return detail;
    }

    static ActivitySelectePayMode_ payScreen(ActivityOrderOwnerDetail_ detail) {
        detail.findViewById(R.id.btn_chang_all_price2).performClick();
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ActivitySelectePayMode_ pay = follow(detail, ActivitySelectePayMode_.class);
        until(() -> pay.priceText.getText().length() > 0);
        return pay;
    }

    @Test
    public void walletAnswersUnpaidAndOnlyTheServersMarkShowsTheOrderPaid() {
        long id = acceptedOrder();
        ActivityOrderOwnerDetail_ detail = detail(id, 2);
        ActivitySelectePayMode_ pay = payScreen(detail);
        assertTrue(pay.priceText.getText().toString(), pay.priceText.getText().toString().endsWith("950"));
        pay.firstOption.performClick();
        pay.confirmButton.performClick();
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PaymentActivity result = follow(pay, PaymentActivity.class);
        until(() -> result.findViewById(R.id.close) != null);
        assertEquals(Orders.ACCEPTED, order(id).status);

        assertTrue(server.state.orders.markPaid(id));
        PaymentActivity again = Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra("orderId", (int) id).putExtra("userRole", 2)).setup().get();
        until(() -> again.findViewById(R.id.book) != null);
        ActivityOrderOwnerDetail_ paid = detail(id, 2);
        assertEquals(Orders.PAID, paid.order.status);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.bt_cancel_order).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_chang_all_price2).getVisibility());
    }

    @Test
    public void cardOpensTheCardFormAndAWalletForAnOrderNotYetAcceptedIsRefused() {
        long id = acceptedOrder();
        ActivitySelectePayMode_ pay = payScreen(detail(id, 2));
        pay.otherOptions[2].performClick();
        pay.confirmButton.performClick();
        ActivityVisaPay card = follow(pay, ActivityVisaPay.class);
        step();
        View billInfo = card.findViewById(R.id.ll_visa_bill_info);
        assertTrue(seen(billInfo));
        // the further bill fields stay folded until their row is tapped
        assertFalse(seen(card.findViewById(R.id.et_bill_address)));
        billInfo.performClick();
        assertTrue(seen(card.findViewById(R.id.et_bill_address)));
        assertEquals(Orders.ACCEPTED, order(id).status);

        ActivitySelectePayMode_ again = payScreen(detail(id, 2));
        synchronized (server.state) {
            order(id).status = Orders.PLACED;
        }
        again.secondOption.performClick();
        again.confirmButton.performClick();
        until(() -> !again.paying);
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(again).peekNextStartedActivity() != null);
    }
}
