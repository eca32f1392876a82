package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.HouseFilterScreenFragment;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.common.rang_seek_bar.RangeSeekBar;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import server.Houses;

public class SearchFilterTest extends com.lanberio.home.ServerTestBase {

    /** Publishes a house of the signed-in owner through the server's state (as in SearchTest). */
    Houses.House publish(String title, int province, int city, double price) {
        Houses.House h = server.state.houses.create(server.state, com.lanberio.home.AppConfig.currentUser._id);
        h.attrs.addProperty("title", title);
        h.attrs.addProperty("pricePerNight", price);
        h.attrs.addProperty("levelId1", 1);
        h.attrs.addProperty("levelId2", province);
        h.attrs.addProperty("levelId3", city);
        h.attrs.addProperty("levelId4", 10001);
        h.status = Houses.RELEASED;
        return h;
    }

    static ActivityBrowseSearch openSearch() {
        return SearchTest.openSearch();
    }

    static void pickCity(ActivityBrowseSearch search, String name) {
        SearchTest.pickCity(search, name);
    }

    static com.lanberio.home.activity.browse.adapter.HouseListAdapter results(ActivityBrowseSearch search) {
        return SearchTest.results(search);
    }

    public static String fetch(String url) throws Exception {
        // Percent-encodes the JSON characters of the query as a browser would before sending it.
        StringBuilder sent = new StringBuilder();
        for (char c : url.toCharArray()) {
            sent.append("{}\"[]<> ".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        }
        try (InputStream in = new URL(sent.toString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void filtersNarrowTheListAndTheMapShowsJustTheMatches() throws Exception {
        signUp("13900000021", "abc12345");
        Houses.House small = publish("Hutong courtyard", 101, 1001, 300);
        small.attrs.addProperty("accommodateNum", 2);
        small.attrs.addProperty("roomType", 1);
        Houses.House big = publish("Garden house", 101, 1001, 800);
        big.attrs.addProperty("accommodateNum", 6);
        big.attrs.addProperty("roomType", 1);
        signUp("13900000022", "abc12345");

        ActivityBrowseSearch search = openSearch();
        pickCity(search, "北京市");
        until(() -> results(search).houses.size() == 2);

        search.findViewById(R.id.filterCb).performClick();
        step();
        HouseFilterScreenFragment panel = search.screenFilterFragment;
        until(() -> panel.getView() != null);
        // no count is being sent, so the counter shows no spinner
        assertFalse(panel.getView().findViewById(R.id.guest).findViewById(R.id.progressBar).isShown());
        ((AddAndSubView) panel.getView().findViewById(R.id.guest)).setInitValue(4);
        RangeSeekBar price = (RangeSeekBar) panel.getView().findViewById(R.id.seekBar);
        price.setSelectedMinValue(500);
        price.setSelectedMaxValue(1000);
        ((CheckBox) panel.getView().findViewById(R.id.suite)).setChecked(true);
        panel.getView().findViewById(R.id.confirm).performClick();
        for (int i = 0; i < 30; i++) step();
        until(() -> results(search).houses.size() == 1);
        assertEquals("Garden house", results(search).houses.get(0).title);

        search.findViewById(R.id.switchCb).performClick();
        String page = fetch(shadowOf(search.webView).getLastLoadedUrl());
        assertTrue(page, page.contains("Garden house"));
        assertFalse(page, page.contains("Hutong courtyard"));
    }
}
