package com.lanberio.home.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.calendar.DayTaps;
import com.lanberio.home.common.switchbutton.SwitchButton;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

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
        DayTaps.tap(again.dayPicker, 1);
        DayTaps.tap(again.dayPicker, 2);
        assertEquals("¥250", again.selectedDays.get(0).priceText);
        assertEquals("¥300", again.selectedDays.get(1).priceText);
    }

    /** Days from today to the next Friday night. */
    static int nextFriday() {
        return (DayOfWeek.FRIDAY.getValue() - LocalDate.now().getDayOfWeek().getValue() + 7) % 7 + 7;
    }

    /** The price the calendar gives next Friday when the host taps it. */
    static String fridayPrice(ActivityOrderCalendarSetNoSelected_ calendar) {
        DayTaps.tap(calendar.dayPicker, nextFriday());
        return calendar.selectedDays.get(0).priceText;
    }

    @Test
    public void hostSetsAWeekendPriceFromTheCalendarThenTurnsItOff() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        assertEquals("¥300", fridayPrice(calendar));
        calendar.findViewById(R.id.action_bar_right_bt_tv).performClick();
        ActivityOrderSettings_ settings = follow(calendar, ActivityOrderSettings_.class);
        SwitchButton weekend = (SwitchButton) settings.findViewById(R.id.mSlideSwitch);
        weekend.setChecked(true);
        Intent edit = shadowOf(settings).peekNextStartedActivity();
        ActivityWeekendPrice_ price = follow(settings, ActivityWeekendPrice_.class);
        ((EditText) price.findViewById(R.id.et_price_week)).setText("420");
        price.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(price::isFinishing);
        assertEquals(420, house().num("weekendPrice"), 0);
        shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("¥420", fridayPrice(openCalendar()));

        weekend.setChecked(false);
        until(() -> house().num("hasWeekendPrice") == 0);
        assertEquals(View.GONE, settings.findViewById(R.id.ln_ordersetting_week).getVisibility());
        assertEquals("¥300", fridayPrice(openCalendar()));
    }

    @Test
    public void theSetPriceDialogPreviewsTheGuestPriceWithTheFee() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        DayTaps.tap(calendar.dayPicker, 3);
        calendar.findViewById(R.id.tv_calendar_setup).performClick();
        step();
        DialogFragment dialog = (DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("CalenderDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.setting)).setText("200");
        TextView preview = (TextView) dialog.getView().findViewById(R.id.iv_price);
        assertEquals(calendar.getString(R.string.use_order_price) + "¥220", preview.getText().toString());
    }

    @Test
    public void aDayPriceBelowTheMinimumIsRefusedAndTheDialogStays() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        DayTaps.tap(calendar.dayPicker, 3);
        DayTaps.tap(calendar.dayPicker, 4);
        DialogFragment dialog = setPrice(calendar, "20");
        assertEquals(calendar.getString(R.string.no_less_then_x, 50), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(house().calendar.isEmpty());
    }

    @Test
    public void theWeekendPriceScreenRefusesAnEmptyADecimalAndATooLowPrice() {
        ownerAndGuest();
        login(OWNER);
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        calendar.findViewById(R.id.action_bar_right_bt_tv).performClick();
        ActivityOrderSettings_ settings = follow(calendar, ActivityOrderSettings_.class);
        ((SwitchButton) settings.findViewById(R.id.mSlideSwitch)).setChecked(true);
        ActivityWeekendPrice_ price = follow(settings, ActivityWeekendPrice_.class);
        EditText field = (EditText) price.findViewById(R.id.et_price_week);
        String[][] refused = {{"", price.getString(R.string.please_set_weekend_price)},
                {"420.5", price.getString(R.string.char_only)},
                {"20", price.getString(R.string.no_less_then_x, 50)}};
        for (String[] r : refused) {
            field.setText(r[0]);
            price.findViewById(R.id.action_bar_right_bt_tv).performClick();
            step();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(price.isFinishing());
        assertEquals(0, house().num("hasWeekendPrice"), 0);
    }

    @Test
    public void hostOpensClosedDaysAgain() {
        ownerAndGuest();
        login(OWNER);
        house().closedDays.addAll(List.of(day(5), day(6), day(9)));
        ActivityOrderCalendarSetNoSelected_ calendar = openCalendar();
        DayTaps.tap(calendar.dayPicker, 5);
        DayTaps.tap(calendar.dayPicker, 6);
        TextView set = (TextView) calendar.findViewById(R.id.tv_tenantable);
        assertEquals(calendar.getString(R.string.setting_tenantable), set.getText().toString());
        set.performClick();
        until(() -> house().closedDays.size() == 1);
        assertEquals(day(9), house().closedDays.iterator().next());
    }
}
