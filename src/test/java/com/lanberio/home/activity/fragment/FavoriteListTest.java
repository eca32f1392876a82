package com.lanberio.home.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.ActivityHouseDetails_;
import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import server.Houses;

public class FavoriteListTest extends ServerTestBase {

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void heartOnDetailsAddsToFavouritesTabWhoseHeartRemovesIt() {
        signUp("13900000031", "abc12345");
        Houses.House h = server.state.houses.create(server.state, AppConfig.currentUser._id);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"summary\":\"Quiet\",\"pricePerNight\":300,\"levelId1\":1,"
                + "\"levelId2\":101,\"levelId3\":1001,\"levelId4\":10001}").getAsJsonObject().entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.status = Houses.RELEASED;
        signUp("13900000032", "abc12345");
        long guest = AppConfig.currentUser._id;

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        HorizontalListView recommend = (HorizontalListView) home.findViewById(R.id.recomand_house_list);
        until(() -> recommend.getAdapter() != null && recommend.getAdapter().getCount() > 0);
        ((HouseListAdapter) recommend.getAdapter()).onItemClick(null, null, 0, 0);
        ActivityHouseDetails_ details = follow(home, ActivityHouseDetails_.class);
        until(() -> ((TextView) details.findViewById(R.id.tv_title_name)).length() > 0);
        long[] tapped = {0};
        until(() -> { // a tap before the house has loaded is ignored: tap again, as a user would
            CheckBox heart = (CheckBox) details.findViewById(R.id.ab_ib_heart);
            if (!heart.isChecked() && System.currentTimeMillis() - tapped[0] > 3000) {
                tapped[0] = System.currentTimeMillis();
                heart.performClick();
            }
            return heart.isChecked();
        });
        assertEquals(string(R.string.collect_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of(h.id), server.state.houses.favourites.get(guest));
        assertTrue(((CheckBox) details.findViewById(R.id.ab_ib_heart)).isChecked());

        home.findViewById(R.id.collectRb).performClick();
        FragmentFavoriteList favourites = (FragmentFavoriteList) ((FragmentPagerAdapter) ((android.support.v4.view.ViewPager) home.findViewById(R.id.mPager)).getAdapter()).getItem(1);
        ListView list = (ListView) favourites.getView().findViewById(R.id.houseList);
        until(() -> list.getAdapter() != null && favourites.adapter.getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hutong courtyard", ((TextView) row.findViewById(R.id.title)).getText().toString());
        CheckBox heart = (CheckBox) row.findViewById(R.id.favorite);
        assertTrue(heart.isChecked());

        heart.performClick();
        until(() -> string(R.string.cancel_collect_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.houses.favourites.get(guest).isEmpty());
        assertTrue(!heart.isChecked());
    }

    /** A guest who likes the given number of an owner's houses opens the favourites tab from home. */
    FragmentFavoriteList favouritesOf(int houses) {
        signUp("13900000033", "abc12345");
        long owner = AppConfig.currentUser._id;
        signUp("13900000034", "abc12345");
        Set<Long> favs = server.state.houses.favourites.computeIfAbsent((long) AppConfig.currentUser._id, k -> new java.util.LinkedHashSet<>());
        for (int i = 0; i < houses; i++) {
            Houses.House h = server.state.houses.create(server.state, owner);
            JsonParser.parseString("{\"title\":\"House " + i + "\",\"pricePerNight\":300,\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001}")
                    .getAsJsonObject().entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
            h.status = Houses.RELEASED;
            favs.add(h.id);
        }
        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        home.findViewById(R.id.collectRb).performClick();
        return (FragmentFavoriteList) ((FragmentPagerAdapter) ((android.support.v4.view.ViewPager) home.findViewById(R.id.mPager)).getAdapter()).getItem(1);
    }

    @Test
    public void anEmptyNextPageEndsTheFavouritesList() {
        FragmentFavoriteList favourites = favouritesOf(10);
        com.lanberio.home.common.PageListView list = favourites.listView;
        until(() -> list.getAdapter() != null && favourites.adapter.getCount() == 10);
        // scrolled to the last row: the list shows its loading footer and asks for the next page
        list.setState(com.lanberio.home.common.FooterView.State.Loading);
        new FavoriteListLoadMoreListener(favourites).onLoadMore();
        android.view.ViewGroup footer = (android.view.ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        until(() -> string(R.string.noMore).equals(((TextView) footer.getChildAt(1)).getText().toString()));
    }

    @Test
    public void aHeartTappedBeforeItsRowIsReusedRemovesTheTappedHouseOnly() {
        FragmentFavoriteList favourites = favouritesOf(2);
        ListView list = (ListView) favourites.getView().findViewById(R.id.houseList);
        until(() -> list.getAdapter() != null && favourites.adapter.getCount() == 2);
        BeanHouseItem tapped = (BeanHouseItem) favourites.adapter.getItem(0), other = (BeanHouseItem) favourites.adapter.getItem(1);
        View row = favourites.adapter.getView(0, null, list);
        CheckBox heart = (CheckBox) row.findViewById(R.id.favorite);
        heart.performClick();
        favourites.adapter.getView(1, row, list); // scrolled: the row shows the other house before the answer comes
        until(() -> string(R.string.cancel_collect_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", tapped.isCollect);
        assertEquals("1", other.isCollect);
        assertTrue(heart.isChecked());
    }
}
