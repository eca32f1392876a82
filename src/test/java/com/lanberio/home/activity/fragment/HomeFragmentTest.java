package com.lanberio.home.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.browse.ActivityBrowEvent_;
import com.lanberio.home.activity.browse.ActivityBrowerTopic_;
import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;
import com.lanberio.home.activity.view.BannerLayout;
import com.lanberio.home.common.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Houses;

public class HomeFragmentTest extends ServerTestBase {

    /** An owner signs up and publishes a house in Beijing through the server's state. */
    static long publish(server.StubServer server, String title) {
        long owner = AppConfig.currentUser._id;
        Houses.House h = server.state.houses.create(server.state, owner);
        JsonObject attrs = JsonParser.parseString("{\"title\":\"" + title + "\",\"summary\":\"Quiet rooms\",\"pricePerNight\":300,"
                + "\"levelId1\":1,\"levelId2\":101,\"levelId3\":1001,\"levelId4\":10001,\"accommodateNum\":4}").getAsJsonObject();
        attrs.entrySet().forEach(e -> h.attrs.add(e.getKey(), e.getValue()));
        h.status = Houses.RELEASED;
        return h.id;
    }

    /** Fetches a page as the web view would, which escapes the quotes and braces the app leaves in its URLs. */
    static String get(String url) throws Exception {
        String escaped = url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20");
        try (InputStream in = new URL(escaped).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void homeShowsServersBannersAndHousesAndOpensTopicAndEventPages() throws Exception {
        signUp("13900000001", "abc12345");
        publish(server, "Courtyard by the lake");
        signUp("13900000002", "abc12345");

        ActivityHome_ home = Robolectric.buildActivity(ActivityHome_.class).setup().get();
        View page = home.findViewById(R.id.home_banner).getRootView();
        HorizontalListView recommend = page.findViewById(R.id.recomand_house_list);
        until(() -> recommend.getAdapter() != null && recommend.getAdapter().getCount() > 0);
        assertEquals(1, recommend.getAdapter().getCount());
        assertEquals("Courtyard by the lake", ((HouseListAdapter) recommend.getAdapter()).getHouse(0).title);
        View card = ((android.view.ViewGroup) recommend.getChildAt(0)).getChildAt(0);
        assertEquals(1, (seen(card.findViewById(R.id.favorite_normal)) ? 1 : 0) + (seen(card.findViewById(R.id.favorite_festival)) ? 1 : 0));

        BannerLayout banners = page.findViewById(R.id.home_banner);
        assertEquals(3, banners.getTotalPages());
        ViewPager pager = (ViewPager) banners.getChildAt(0);

        // the topic banner opens the topic page from the web base, titled by the server
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        ActivityBrowerTopic_ topic = follow(home, ActivityBrowerTopic_.class);
        String topicUrl = shadowOf((WebView) topic.findViewById(R.id.observal_webview)).getLastLoadedUrl();
        assertTrue(topicUrl, topicUrl.startsWith(AppConfig.WEB_BASE_URL + "special/p_specialDetail?param="));
        String topicPage = get(topicUrl);
        // the banner gives nothing to share, so the page shows no share button
        View topicPageRoot = (View) topic.findViewById(R.id.observal_webview).getParent();
        assertFalse(topicPageRoot.findViewById(R.id.action_bar_right_bt_iv).isShown());
        assertTrue(topicPage, topicPage.contains("<title>精选民宿专题</title>") && topicPage.contains("Courtyard by the lake"));

        // the event banner opens the event page
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        ActivityBrowEvent_ event = follow(home, ActivityBrowEvent_.class);
        String eventUrl = shadowOf((WebView) event.findViewById(R.id.wb_event)).getLastLoadedUrl();
        assertEquals(AppConfig.WEB_BASE_URL + "event/p_event?eventId=3", eventUrl);
        assertTrue(get(eventUrl).contains("<title>新房客优惠活动</title>"));
    }
}
