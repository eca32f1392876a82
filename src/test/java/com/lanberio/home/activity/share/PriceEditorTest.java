package com.lanberio.home.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.house.ActivityHmDetailPrice_;
import com.lanberio.home.activity.house.ActivityHmDetail_;
import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.api.HouseApi2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PriceEditorTest extends ServerTestBase {

    static void tap(android.app.Activity a, int id) {
        View v = a.findViewById(id);
        v.setTag(null);
        assertTrue(v.performClick());
        step();
    }

    @Test
    public void nightlyPriceOutsideTheLimitsIsRefusedAndTheNoticeShowsWhatTheHostGets() {
        signUp("13800000091", "abc12345");
        // lets the app bind its message service as the system would, once signed in
        SmsReceiverService service = Robolectric.buildService(SmsReceiverService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SmsReceiverService.class), service.new LocalBinder());
        int id = new HouseApi2().createHouse();
        ActivityHmDetail_ detail = Robolectric.buildActivity(ActivityHmDetail_.class,
                new Intent().putExtra("houseId", id)).setup().get();
        // the price row opens its screen once the house has loaded
        until(() -> {
            tap(detail, R.id.ll_detail_price);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        ActivityHmDetailPrice_ price = follow(detail, ActivityHmDetailPrice_.class);
        tap(price, R.id.ll_price_day_rent);
        ActivityShareEditPrice_ editor = follow(price, ActivityShareEditPrice_.class);
        EditText input = (EditText) editor.findViewById(R.id.et_price);

        input.setText("200");
        assertTrue(((TextView) editor.findViewById(R.id.notice)).getText().toString().contains("180 "));
        input.setText(String.valueOf(editor.lowLimit - 1));
        tap(editor, R.id.action_bar_right_bt_tv);
        assertEquals(editor.getString(R.string.price_no_less_then, editor.currency + editor.lowLimit), ShadowToast.getTextOfLatestToast());
        input.setText(String.valueOf(editor.upperLimit + 1));
        tap(editor, R.id.action_bar_right_bt_tv);
        assertEquals(editor.getString(R.string.price_no_greate_then, editor.currency + editor.upperLimit), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aPriceWithCentsIsReturnedAsTypedAndALoneDotIsRefused() {
        ActivityShareEditPrice_ editor = Robolectric.buildActivity(ActivityShareEditPrice_.class, new Intent()
                .putExtra("lowLimit", Integer.valueOf(0)).putExtra("upperLimit", Integer.valueOf(1000))
                .putExtra("emptyHintMessage", "enter a price")).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.et_price);
        input.setText(".");
        tap(editor, R.id.action_bar_right_bt_tv);
        assertEquals("enter a price", ShadowToast.getTextOfLatestToast());
        input.setText("19.99");
        tap(editor, R.id.action_bar_right_bt_tv);
        assertEquals(19.99, shadowOf(editor).getResultIntent().getDoubleExtra("price", 0), 0);
    }
}
