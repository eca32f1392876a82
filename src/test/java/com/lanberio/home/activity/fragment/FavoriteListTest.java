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
}
