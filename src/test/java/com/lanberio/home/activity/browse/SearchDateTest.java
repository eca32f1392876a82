package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.browse.fragment.HouseFilterDateFragment;
import com.lanberio.home.common.calendar.DayPickerView;
import com.lanberio.home.common.calendar.DayTaps;

import java.time.LocalDate;

import org.junit.Test;

import server.Houses;

public class SearchDateTest extends ServerTestBase {

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    static HouseFilterDateFragment datePanel(ActivityBrowseSearch search) {
        for (Fragment f : search.resultFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HouseFilterDateFragment) {
                return (HouseFilterDateFragment) f;
            }
        }
        return null;
    }

    @Test
    public void pickedDatesShowAndListAndMapOnlyHousesFreeOnThem() throws Exception {
        signUp("13900000031", "abc12345");
        Houses.House free = server.state.houses.create(server.state, AppConfig.currentUser._id);
        Houses.House closed = server.state.houses.create(server.state, AppConfig.currentUser._id);
        for (Houses.House h : new Houses.House[]{free, closed}) {
            h.attrs.addProperty("title", h == free ? "Hutong courtyard" : "Garden house");
            h.attrs.addProperty("pricePerNight", 300);
            h.attrs.addProperty("levelId1", 1);
            h.attrs.addProperty("levelId2", 101);
            h.attrs.addProperty("levelId3", 1001);
            h.attrs.addProperty("levelId4", 10001);
            h.status = Houses.RELEASED;
        }
        closed.closedDays.add(day(11));
        signUp("13900000032", "abc12345");

        ActivityBrowseSearch search = SearchTest.openSearch();
        SearchTest.pickCity(search, "北京市");
        until(() -> SearchTest.results(search).houses.size() == 2);

        search.findViewById(R.id.dateCb).performClick();
        until(() -> datePanel(search) != null && datePanel(search).getView() != null);
        android.view.View panel = datePanel(search).getView();
        // both date tabs show their labels; only the check-in tab is underlined
        step();
        for (int id : new int[]{R.id.ll_select_date_start, R.id.ll_select_date_end}) {
            assertTrue(seen(panel.findViewById(id)));
        }
        assertTrue(panel.findViewById(R.id.image_line).isShown());
        assertFalse(panel.findViewById(R.id.image_line1).isShown());
        DayPickerView picker = (DayPickerView) panel.findViewById(R.id.dayPickerView);
        until(() -> DayTaps.ready(picker));
        DayTaps.tap(picker, 10);
        DayTaps.tap(picker, 13);
        assertEquals(search.getString(R.string.date_check_in, day(10)), ((TextView) panel.findViewById(R.id.tv_date_begin)).getText().toString());
        assertEquals(search.getString(R.string.date_check_out, day(13)), ((TextView) panel.findViewById(R.id.tv_date_end)).getText().toString());

        panel.findViewById(R.id.confirmTv).performClick();
        for (int i = 0; i < 10; i++) step();
        until(() -> SearchTest.results(search).houses.size() == 1);
        assertEquals("Hutong courtyard", SearchTest.results(search).houses.get(0).title);
        LocalDate in = LocalDate.now().plusDays(10), out = LocalDate.now().plusDays(13);
        assertEquals(in.getMonthValue() + "." + in.getDayOfMonth() + "-" + out.getMonthValue() + "." + out.getDayOfMonth(),
                ((TextView) search.findViewById(R.id.dateCb)).getText().toString());
        // the map page of the same search lists what the list lists
        search.findViewById(R.id.switchCb).performClick();
        String map = SearchFilterTest.fetch(shadowOf(search.webView).getLastLoadedUrl());
        assertTrue(map, map.contains("Hutong courtyard"));
        assertFalse(map, map.contains("Garden house"));

        // the dates are kept for the guest: the next search's date panel opens with them
        until(() -> server.state.orders.consult.values().stream().anyMatch(c -> c.has("startDate") && c.get("startDate").getAsString().equals(day(10))));
        ActivityBrowseSearch again = SearchTest.openSearch();
        SearchTest.pickCity(again, "北京市");
        until(() -> SearchTest.results(again).houses.size() == 2);
        again.findViewById(R.id.dateCb).performClick();
        until(() -> datePanel(again) != null && datePanel(again).getView() != null);
        assertEquals(search.getString(R.string.date_check_in, day(10)), ((TextView) datePanel(again).getView().findViewById(R.id.tv_date_begin)).getText().toString());
        assertEquals(search.getString(R.string.date_check_out, day(13)), ((TextView) datePanel(again).getView().findViewById(R.id.tv_date_end)).getText().toString());
    }
}
