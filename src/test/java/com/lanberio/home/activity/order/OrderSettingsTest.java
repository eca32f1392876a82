package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class OrderSettingsTest extends OrderTestBase {

    /** Opens the owner's calendar of the house and taps its settings button once the house has loaded. */
    ActivityOrderSettings_ openSettings() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderCalendarSetNoSelected_.class).putExtra("houseId", (int) houseId);
        ActivityOrderCalendarSetNoSelected_ calendar = Robolectric.buildActivity(ActivityOrderCalendarSetNoSelected_.class, open).setup().get();
        until(() -> {
            calendar.findViewById(R.id.action_bar_right_bt_tv).performClick();
            return shadowOf(calendar).peekNextStartedActivity() != null;
        });
        return follow(calendar, ActivityOrderSettings_.class);
    }

    @Test
    public void ownerTurnsOnAWeekendPriceAndTheServerHoldsIt() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderSettings_ settings = openSettings();
        View row = settings.findViewById(R.id.ln_ordersetting_week);
        assertFalse("no weekend price yet", row.isShown());
        ((SwitchButton) settings.findViewById(R.id.mSlideSwitch)).setChecked(true);
        Intent edit = shadowOf(settings).peekNextStartedActivity();
        ActivityWeekendPrice_ price = follow(settings, ActivityWeekendPrice_.class);
        ((EditText) price.findViewById(R.id.et_price_week)).setText("420");
        price.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(price::isFinishing);
        Houses.House h = server.state.houses.houses.get(houseId);
        assertEquals(1, (int) h.num("hasWeekendPrice"));
        assertEquals(420, h.num("weekendPrice"), 0);
        shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("420", ((TextView) settings.findViewById(R.id.tv_last_pric_view)).getText().toString().replaceAll("\\D", ""));
        step();
        assertTrue(seen(row));

        ActivityOrderSettings_ again = openSettings();
        assertEquals(true, ((SwitchButton) again.findViewById(R.id.mSlideSwitch)).isChecked());
        assertEquals("420", ((TextView) again.findViewById(R.id.tv_last_pric_view)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void aTurnOffThatFailsShowsTheWeekendPriceAgainWithoutOpeningTheEditor() {
        ownerAndGuest();
        login(OWNER);
        synchronized (server.state) {
            server.state.houses.houses.get(houseId).attrs.addProperty("hasWeekendPrice", 1);
            server.state.houses.houses.get(houseId).attrs.addProperty("weekendPrice", 420);
        }
        ActivityOrderSettings_ settings = openSettings();
        SwitchButton onOff = (SwitchButton) settings.findViewById(R.id.mSlideSwitch);
        assertTrue(onOff.isChecked());
        server.stop();
        onOff.setChecked(false);
        until(onOff::isChecked);
        assertTrue(seen(settings.findViewById(R.id.ln_ordersetting_week)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }
}
