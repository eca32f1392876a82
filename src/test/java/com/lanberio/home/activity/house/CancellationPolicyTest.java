package com.lanberio.home.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.view.PickerView;
import com.lanberio.home.api.HouseApi2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class CancellationPolicyTest extends ServerTestBase {

    Houses.House house;

    /** The host's house detail, then the policy choice, the way the host reaches it. */
    ActivityHmSelectUnsubscribe_ openPolicies() {
        signUp("13800000051", "abc12345");
        PublishHouseTest.bindableMessageService();
        house = server.state.houses.houses.get((long) new HouseApi2().createHouse());
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) house.id)).setup().get();
        until(() -> detail.house != null);
        PublishHouseTest.click(detail, R.id.tv_detail_unsubscribe);
        return follow(detail, ActivityHmSelectUnsubscribe_.class);
    }

    /** Drags the picker up by the given number of rows, as a finger would, and lets it settle. */
    static void swipeUp(PickerView picker, int rows, TextView shows, String expected) {
        float pitch = PickerView.MARGIN_ALPHA * picker.getHeight() / 8f;
        long t = SystemClock.uptimeMillis();
        float y = picker.getHeight() * 0.9f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < rows; i++) {
            y -= pitch + 2;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        until(() -> shows.getText().toString().equals(expected));
    }

    @Test
    public void hostSetsTheStandardPolicyDaysAndFine() {
        ActivityHmSelectUnsubscribe_ select = openPolicies();
        assertEquals(View.VISIBLE, select.standardSelected.getVisibility());
        PublishHouseTest.click(select, R.id.ll_unsubscribe_standard);
        ActivityHmDetailUnsubscribe_ standard = follow(select, ActivityHmDetailUnsubscribe_.class);
        assertEquals("1", standard.unsubscribeDayView.getText().toString());
        assertEquals("5%", standard.unsubscribeLatterView.getText().toString());

        PublishHouseTest.click(standard, R.id.tv_hm_unsub_day);
        swipeUp(standard.secondPicker, 6, standard.unsubscribeDayView, "7");
        PublishHouseTest.click(standard, R.id.btn_send_suid_save);
        PublishHouseTest.click(standard, R.id.tv_hm_unsub_latter);
        swipeUp(standard.secondTextPicker, 3, standard.unsubscribeLatterView, "20%");
        PublishHouseTest.click(standard, R.id.btn_send_suid_save_second);
        PublishHouseTest.click(standard, R.id.tv_ok_save);
        until(standard::isFinishing);
        assertEquals(standard.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(7, house.num("dayFullDrawback"), 0);
        assertEquals(0.2, house.num("dayFinePercent"), 1e-9);
        assertEquals(0, house.num("isCustomedPolicy"), 0);

        PublishHouseTest.giveBack(select, standard);
        assertEquals(View.VISIBLE, select.standardSelected.getVisibility());
        assertEquals(7, select.house.dayFullDrawback);
    }

    @Test
    public void hostPicksACustomPolicyButNotAnEmptyOne() {
        ActivityHmSelectUnsubscribe_ select = openPolicies();
        PublishHouseTest.click(select, R.id.ll_unsubscribe_custom);
        ActivityHmUnsubscribeCustom_ custom = follow(select, ActivityHmUnsubscribeCustom_.class);
        EditText text = (EditText) custom.findViewById(R.id.et_unsubscribe_custom);

        text.setText(",\n");
        PublishHouseTest.click(custom, R.id.action_bar_right_bt_tv);
        assertEquals(custom.getString(R.string.unsubscribe_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(house.attrs.get("customedPolicy"));

        text.setText("Full refund up to 3 days ahead,\nhalf after");
        PublishHouseTest.click(custom, R.id.action_bar_right_bt_tv);
        until(custom::isFinishing);
        assertEquals(custom.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
        assertEquals("Full refund up to 3 days aheadhalf after", house.text("customedPolicy"));
        assertEquals(1, house.num("isCustomedPolicy"), 0);

        PublishHouseTest.giveBack(select, custom);
        assertEquals(View.VISIBLE, select.customSelected.getVisibility());
        assertEquals(View.GONE, select.standardSelected.getVisibility());
    }

    @Test
    public void aSaveTheServerRefusesIsReportedAndTheScreenStays() {
        ActivityHmSelectUnsubscribe_ select = openPolicies();
        PublishHouseTest.click(select, R.id.ll_unsubscribe_standard);
        ActivityHmDetailUnsubscribe_ standard = follow(select, ActivityHmDetailUnsubscribe_.class);
        server.state.houses.delete(house.id); // removed from another device meanwhile
        ShadowToast.reset();
        PublishHouseTest.click(standard, R.id.tv_ok_save);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(standard.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(false, standard.isFinishing());
    }

    @Test
    public void aHouseUnderReviewKeepsItsPolicyAndPhotos() {
        signUp("13800000052", "abc12345");
        PublishHouseTest.bindableMessageService();
        house = server.state.houses.houses.get((long) new HouseApi2().createHouse());
        house.status = Houses.RELEASED;
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", (int) house.id)).setup().get();
        until(() -> detail.house != null);
        for (int row : new int[] {R.id.tv_detail_unsubscribe, R.id.fl_view_pager}) {
            ShadowToast.reset();
            PublishHouseTest.click(detail, row);
            assertEquals(detail.getString(R.string.edit_house_tip_when_reviewed_pass), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }
}
