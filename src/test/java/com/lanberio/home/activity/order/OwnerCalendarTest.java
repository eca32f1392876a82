package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.common.calendar.DayTaps;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OwnerCalendarTest extends OrderTestBase {

    @Test
    public void daysTheOwnerSetsNotAvailableCannotBeBooked() {
        ownerAndGuest();
        login(OWNER);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderCalendarSetNoSelected_.class).putExtra("houseId", (int) houseId);
        ActivityOrderCalendarSetNoSelected_ calendar = Robolectric.buildActivity(ActivityOrderCalendarSetNoSelected_.class, open).setup().get();
        until(() -> DayTaps.ready(calendar.dayPicker));
        DayTaps.tap(calendar.dayPicker, 20);
        DayTaps.tap(calendar.dayPicker, 21);
        TextView set = (TextView) calendar.findViewById(R.id.tv_tenantable);
        assertEquals(calendar.getString(R.string.setting_Notenantable), set.getText().toString());
        set.performClick();
        until(() -> !server.state.houses.houses.get(houseId).closedDays.isEmpty());
        assertEquals(new TreeSet<>(Arrays.asList(day(20), day(21))), server.state.houses.houses.get(houseId).closedDays);

        login(GUEST);
        OrderApi api = new OrderApi(1);
        assertFalse(api.createOrder((int) houseId, "", 600, 0, 300, 2, 1, day(19), day(21), "", 1, false, -1, 50, 0, null, new org.json.JSONArray()));
        assertTrue(api.getErrorMessage(), api.getErrorMessage().contains("not available"));
    }
}
