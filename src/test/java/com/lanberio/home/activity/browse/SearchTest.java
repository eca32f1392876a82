package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.adapter.HouseListAdapter;
import com.lanberio.home.bean.CtiyBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Houses;

public class SearchTest extends ServerTestBase {

    /** Publishes a house of the signed-in owner through the server's state, in the given city (province, city ids). */
    Houses.House publish(String title, int province, int city, double price) {
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        JsonParser.parseString("{\"title\":\"" + title + "\",\"summary\":\"Quiet rooms\",\"pricePerNight\":" + price
                + ",\"levelId1\":1,\"levelId2\":" + province + ",\"levelId3\":" + city + ",\"levelId4\":10001,\"accommodateNum\":4}")
                .getAsJsonObject().entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.status = Houses.RELEASED;
        return h;
    }

    /** Opens search from the home page's search bar and waits for the city index. */
    static ActivityBrowseSearch openSearch() {
        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        View bar = home.findViewById(R.id.search_layout);
        assertTrue("search bar not seen", seen(bar));
        bar.performClick();
        ActivityBrowseSearch search = follow(home, ActivityBrowseSearch.class);
        ListView cities = (ListView) search.findViewById(R.id.listView);
        until(() -> cities.getAdapter() != null);
        return search;
    }

    /** Clicks the city row of the letter index with the given name. */
    static void pickCity(ActivityBrowseSearch search, String name) {
        ListView list = (ListView) search.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView cityName = row.findViewById(R.id.name);
            if (cityName != null && name.equals(cityName.getText().toString())) {
                cityName.performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    static HouseListAdapter results(ActivityBrowseSearch search) {
        return (HouseListAdapter) ((RecyclerView) search.findViewById(R.id.searched_house_list)).getAdapter();
    }

    @Test
    public void pickingACityListsJustItsHousesWhoseHeartTogglesAndKeepsItInHistory() {
        signUp("13900000011", "abc12345");
        publish("Hutong courtyard", 101, 1001, 300);
        publish("Seaside flat", 102, 1003, 500);
        signUp("13900000012", "abc12345");

        ActivityBrowseSearch search = openSearch();
        pickCity(search, "北京市");
        until(() -> results(search).houses.size() > 0);
        assertEquals(1, results(search).houses.size());
        assertEquals("Hutong courtyard", results(search).houses.get(0).title);
        RecyclerView recycler = (RecyclerView) search.findViewById(R.id.searched_house_list);
        View card = recycler.getChildAt(0);
        View normal = card.findViewById(R.id.favorite_normal), festival = card.findViewById(R.id.favorite_festival);
        assertTrue("one heart shows", seen(normal) != seen(festival));
        CheckBox heart = (CheckBox) (seen(normal) ? normal : festival);
        long guest = AppConfig.currentUser._id;
        heart.performClick();
        until(() -> server.state.houses.favourites.containsKey(guest) && !server.state.houses.favourites.get(guest).isEmpty());
        heart.performClick();
        until(() -> server.state.houses.favourites.get(guest).isEmpty());
        results(search).bindViewHolder(recycler.getChildViewHolder(card), 0); // as when scrolled out of sight and back
        assertFalse("un-favourited heart rebinds empty", heart.isChecked());
        assertEquals(View.GONE, search.findViewById(R.id.linearLayout).getVisibility());

        ActivityBrowseSearch again = openSearch();
        ListView list = (ListView) again.findViewById(R.id.listView);
        View history = list.getAdapter().getView(0, null, list);
        TextView chip = history.findViewById(R.id.textView);
        assertEquals("北京市", chip.getText().toString());
    }

    @Test
    public void aKeywordNoHouseHasShowsTheEmptyPanel() {
        signUp("13900000013", "abc12345");
        publish("Hutong courtyard", 101, 1001, 300);

        ActivityBrowseSearch search = openSearch();
        search.keywordInput.setText("castle");
        // the search key counts once the places matching the keyword have come back
        until(() -> {
            search.keywordInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            return search.pager.getCurrentItem() == 1;
        });
        until(() -> search.findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, results(search).houses.size());
        assertEquals(search.getString(R.string.empty_search_house), ((TextView) search.findViewById(R.id.tv_empty_list)).getText().toString());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageBelowTheFirst() {
        signUp("13900000014", "abc12345");
        for (int i = 0; i < 12; i++) {
            publish("House " + i, 101, 1001, 300);
        }
        signUp("13900000015", "abc12345");

        ActivityBrowseSearch search = openSearch();
        pickCity(search, "北京市");
        until(() -> results(search).houses.size() == 10);
        // what the list is told, and how many rows the adapter holds as it is told
        java.util.List<Integer> inserted = new java.util.ArrayList<>();
        results(search).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                java.util.Collections.addAll(inserted, positionStart, itemCount, results(search).getItemCount());
            }
        });
        ((RecyclerView) search.findViewById(R.id.searched_house_list)).smoothScrollToPosition(10);
        until(() -> results(search).houses.size() == 12);
        assertEquals(java.util.Arrays.asList(10, 2, 13), inserted);
    }
}
