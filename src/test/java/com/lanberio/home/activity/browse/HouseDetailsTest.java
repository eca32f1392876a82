package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;
import com.lanberio.home.activity.me.ActivityMeSetting_;
import com.lanberio.home.activity.order.ActivityOrderOpSubscribe_;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.common.HorizontalListView;
import com.lanberio.home.util.CurrencyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Houses;

public class HouseDetailsTest extends ServerTestBase {

    long ownerId;

    /** An owner signs up and publishes a house with a photo and a guest's comment, through the server's state; then a guest signs up. */
    Houses.House publishedHouse() {
        signUp("13900000021", "abc12345");
        ownerId = AppConfig.currentUser._id;
        Houses.House h = server.state.houses.create(server.state, ownerId);
        JsonParser.parseString("{\"title\":\"Hutong courtyard\",\"summary\":\"Two quiet rooms by the lake\",\"pricePerNight\":300,"
                + "\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001,\"levelId4\":10001,\"accommodateNum\":4,"
                + "\"latitude\":39.93,\"longitude\":116.42}").getAsJsonObject().entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        server.state.houses.addPhotos(server.state, h, JsonParser.parseString("[{\"url\":\"" + server.webBaseUrl() + "file/1.jpg\"}]").getAsJsonArray());
        h.status = Houses.RELEASED;
        Houses.Comment c = new Houses.Comment();
        c.id = server.state.nextId();
        c.houseId = h.id;
        c.ownerId = ownerId;
        c.content = "Lovely stay";
        c.hasUserComment = true;
        c.healthDegree = c.safetyDegree = c.descMeetDegree = c.trafConvDegree = c.costPerfDegree = 5;
        c.createdAt = c.updatedAt = Houses.now();
        server.state.houses.comments.put(c.id, c);
        signUp("13900000022", "abc12345");
        return h;
    }

    /** Opens the details from the home page's recommended houses. */
    static ActivityHouseDetails_ openFromHome() {
        return openFromHome(Robolectric.buildActivity(ActivityHome_.class).setup().get());
    }

    static ActivityHouseDetails_ openFromHome(ActivityHome_ home) {
        HorizontalListView recommend = (HorizontalListView) home.findViewById(R.id.recomand_house_list);
        until(() -> recommend.getAdapter() != null && recommend.getAdapter().getCount() > 0);
        ((HouseListAdapter) recommend.getAdapter()).onItemClick(null, null, 0, 0);
        ActivityHouseDetails_ details = follow(home, ActivityHouseDetails_.class);
        until(() -> details.house != null && ((TextView) details.findViewById(R.id.tv_title_name)).length() > 0);
        return details;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheHouseAndLeadToChatAndBooking() {
        Houses.House h = publishedHouse();
        ActivityHouseDetails_ details = openFromHome();

        assertEquals("Hutong courtyard", text(details, R.id.tv_title_name));
        assertEquals("Two quiet rooms by the lake", text(details, R.id.tv_house_intro));
        assertEquals("300", text(details, R.id.tv_day_rent_price));
        assertEquals("1", text(details, R.id.tv_total_image));
        assertEquals("Lovely stay", text(details, R.id.tv_comment_description));
        String map = shadowOf((WebView) details.findViewById(R.id.wv_map)).getLastLoadedUrl();
        assertTrue(map, map.startsWith(AppConfig.WEB_BASE_URL + "room/p_roomMapDetailExpert?param=") && map.contains("\"houseId\":" + h.id));
        assertTrue(server.state.houses.views.get((long) AppConfig.currentUser._id).contains(h.id));

        details.findViewById(R.id.bt_apply_reserve).performClick();
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityOrderOpSubscribe_.class.getName(), booking.getComponent().getClassName());

        details.findViewById(R.id.chat_owner).performClick();
        until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityChatSingle4H5.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void detailsPriceInTheCurrencyChosenInSettingsAsTheCard() {
        publishedHouse();
        CurrencyUtil.saveLocalText(new HouseApi(0).loadCurrencyList());
        ActivityMeSetting_ setting = Robolectric.buildActivity(ActivityMeSetting_.class).setup().get();
        setting.findViewById(R.id.ll_currency_type).performClick();
        int eur = 0;
        while (CurrencyUtil.getExchangeRates().get(eur).typeNum != 2) {
            eur++;
        }
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_remain_item)).performItemClick(null, eur, eur);
        until(() -> text(setting, R.id.tv_currency_type).equals("EUR"));

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        HorizontalListView recommend = (HorizontalListView) home.findViewById(R.id.recomand_house_list);
        until(() -> recommend.getChildCount() > 0);
        TextView cardSymbol = recommend.getChildAt(0).findViewById(R.id.tv_currency_type), cardPrice = recommend.getChildAt(0).findViewById(R.id.tv_day_rent_price);
        assertEquals("€38", cardSymbol.getText() + "" + cardPrice.getText());
        ActivityHouseDetails_ details = openFromHome(home);
        assertEquals("€38", text(details, R.id.tv_currency_type) + text(details, R.id.tv_day_rent_price));
    }

    @Test
    public void theOwnerCannotCollectOrBookTheirOwnHouse() {
        publishedHouse();
        AppConfig.currentUser = null;
        new com.lanberio.home.api.UserApi().loginWithPassword("13900000021", "abc12345", "0086", 0);
        ActivityHouseDetails_ details = openFromHome();

        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom_buttons).getVisibility());
        details.findViewById(R.id.ab_ib_heart).performClick();
        assertEquals(details.getString(R.string.no_collect_your_own_house), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.houses.favourites.getOrDefault(ownerId, new java.util.LinkedHashSet<>()).isEmpty());
    }
}
