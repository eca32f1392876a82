package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.calendar.DayTaps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class HostCalendarTest extends OrderTestBase {

    Houses.House house() {
        return server.state.houses.houses.get(houseId);
    }

    /** Opens the host's calendar list and taps the house, as from the me page's calendar entry. */
    ActivityOrderCalendarSetNoSelected_ openCalendar() {
        ActivityOrderCalendar_ list = Robolectric.buildActivity(ActivityOrderCalendar_.class).setup().get();
        ListView houses = list.listView;
        until(() -> houses.getCount() - houses.getFooterViewsCount() == 1);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.ll_item_house_compact).performClick();
        ActivityOrderCalendarSetNoSelected_ calendar = follow(list, ActivityOrderCalendarSetNoSelected_.class);
        until(() -> DayTaps.ready(calendar.dayPicker));
        return calendar;
    }

    /** Taps the set-price button and types the price into the dialog it opens, then saves. */
    static DialogFragment setPrice(ActivityOrderCalendarSetNoSelected_ calendar, String price) {
        calendar.findViewById(R.id.tv_calendar_setup).performClick();
        step();
        DialogFragment dialog = (DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("CalenderDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.setting)).setText(price);
        dialog.getView().findViewById(R.id.save).performClick();
        step();
        return dialog;
    }

    @Test
    public void hostSetsThePriceOfTwoDaysAndTheCalendarShowsIt() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        TextView header = (TextView) calendar.findViewById(R.id.tv_house_day_price);
        assertEquals("¥300", header.getText().toString());
        DayTaps.tap(calendar.dayPicker, 0);
        DayTaps.tap(calendar.dayPicker, 1);
        setPrice(calendar, "250");
        until(() -> house().calendar.size() == 2);
        assertEquals(250, house().calendar.get(day(0)), 0);
        assertEquals(250, house().calendar.get(day(1)), 0);

        ActivityOrderCalendarSetNoSelected_ again = openCalendar();
        assertEquals("¥250", ((TextView) again.findViewById(R.id.tv_house_day_price)).getText().toString());
    }
}
