package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanberio.home.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Orders;

public class OwnerOrderTest extends OrderTestBase {

    /** The guest's order, and the owner signed in again. */
    long bookedAsOwner() {
        ownerAndGuest();
        long id = bookThroughApi();
        login(OWNER);
        return id;
    }

    @Test
    public void ownerFindsTheOrderInTheListOpensItAndAccepts() {
        long id = bookedAsOwner();
        ActivityOrderOwner list = Robolectric.buildActivity(ActivityOrderOwner.class, new Intent().putExtra("userRole", 1)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        until(() -> rows.getCount() > 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(order(id).peopleNum + "", ((TextView) row.findViewById(R.id.describe)).getText().toString().replaceAll("\\D", ""));
        assertEquals("Total: ¥950", ((TextView) row.findViewById(R.id.price)).getText().toString());
        row.findViewById(R.id.ll_item_order_tenant).performClick();
        ActivityOrderOwnerDetail_ detail = follow(list, ActivityOrderOwnerDetail_.class);
        until(() -> detail.order != null);
        detail.findViewById(R.id.bt_accept_order).performClick();
        until(() -> order(id).status == Orders.ACCEPTED);
        until(() -> detail.order.status == Orders.ACCEPTED);
        assertEquals(View.GONE, detail.findViewById(R.id.bt_accept_order).getVisibility());
    }

    @Test
    public void ownerDeniesWithAReason() {
        long id = bookedAsOwner();
        ActivityOrderOwnerDetail_ detail = PayTest.detail(id, 1);
        detail.findViewById(R.id.bt_decline_order).performClick();
        ActivityDenyOrder deny = follow(detail, ActivityDenyOrder.class);
        until(() -> deny.reasonAdapter != null);
        deny.reasonList.performItemClick(null, 1, 1);
        deny.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(deny::isFinishing);
        assertEquals(deny.getString(R.string.denyed), ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.REFUSED, order(id).status);
        assertEquals(deny.reasonAdapter.getSelectedText(), order(id).cancelReason);
    }

    @Test
    public void ownerChangesThePriceWithinTheServersRangeOnly() {
        long id = bookedAsOwner();
        ActivityOrderOwnerDetail_ detail = PayTest.detail(id, 1);
        detail.findViewById(R.id.bt_pay_order).performClick();
        ActivityOederOwnerChangPrice_ change = follow(detail, ActivityOederOwnerChangPrice_.class);
        until(() -> change.maxPrice > 0);
        EditText price = (EditText) change.findViewById(R.id.et_price_chang);
        price.setText("5000");
        change.findViewById(R.id.action_bar_right_bt_tv).performClick();
        assertEquals(change.getString(R.string.no_greate_then_x, 1900), ShadowToast.getTextOfLatestToast());
        price.setText("800");
        afterASecond();
        change.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(() -> order(id).modifiedPrice == 800);
        assertEquals(800, order(id).totalPrice, 0);
        assertEquals(800, PayTest.detail(id, 2).order.modifiedPrice, 0);
    }

    @Test
    public void afterASwipeTheUnderlineSitsUnderTheCheckedTabOfThatPage() {
        bookedAsOwner();
        ActivityOrderOwner list = Robolectric.buildActivity(ActivityOrderOwner.class, new Intent().putExtra("userRole", 1)).setup().get();
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewPager);
        RadioGroup tabs = (RadioGroup) list.findViewById(R.id.radioGroup);
        View line = list.findViewById(R.id.view_red_line);
        // the pages as ActivityOrderOwner builds them: all, waiting for confirmation, waiting for payment
        String[] labels = {"All", "To confirm", list.getString(R.string.wait_pay)};
        for (int page : new int[] {1, 2, 0}) {
            pager.setCurrentItem(page, false); // where a swipe settles; Robolectric draws no frames for a smooth scroll
            until(() -> true);
            RadioButton checked = (RadioButton) list.findViewById(tabs.getCheckedRadioButtonId());
            assertEquals(labels[page], checked.getText().toString());
            int middle = line.getLeft() + line.getWidth() / 2;
            assertTrue(checked.getLeft() + " " + middle + " " + checked.getRight(), line.isShown() && line.getHeight() > 0
                    && checked.getLeft() <= middle && middle < checked.getRight());
        }
    }
}
