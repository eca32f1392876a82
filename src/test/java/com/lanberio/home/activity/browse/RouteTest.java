package com.lanberio.home.activity.browse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RouteTest extends ServerTestBase {

    @Test
    public void routeToTheHouseLoadsWithoutALocationFix() throws Exception {
        // the house map as the order chat's location button opens it
        Intent open = new Intent().putExtra("latitude", 39.93).putExtra("longitude", 116.42).putExtra("methodPrefix", AppConfig.WEB_BASE_URL);
        ActivityBrowseHouseWebMap_ map = Robolectric.buildActivity(ActivityBrowseHouseWebMap_.class, open).setup().get();
        WebView mapView = (WebView) map.findViewById(R.id.wv_map);
        String mapUrl = shadowOf(mapView).getLastLoadedUrl();
        assertTrue(mapUrl, mapUrl.startsWith(AppConfig.WEB_BASE_URL + "room/p_roomMapDetailExpert?param=") && mapUrl.contains("\"currentPosition\":0"));

        // the map page's script asks for the route from where the guest is (no fix: 0, 0) to the house
        ActivityBrowseHouseWebMap.MapJsBridge bridge = (ActivityBrowseHouseWebMap.MapJsBridge) shadowOf(mapView).getJavascriptInterface("Android");
        bridge.goForLineForHouse("{\"data\":{\"startLat\":\"0\",\"startLng\":\"0\",\"destinationLat\":\"39.93\",\"destinationLng\":\"116.42\"}}");
        ActivityDetialMapPath_ route = follow(map, ActivityDetialMapPath_.class);
        WebView routeView = (WebView) route.findViewById(R.id.wv_detail_line);
        String url = shadowOf(routeView).getLastLoadedUrl();
        assertTrue(url, url.contains("\"destinationLat\":\"39.93\"") && url.contains("\"travel\":\"DRIVING\""));
        String page = SearchFilterTest.fetch(url);
        assertTrue(page, page.contains("终点 39.93, 116.42"));

        ((RadioGroup) route.findViewById(R.id.mainRg)).check(R.id.walkRb);
        assertTrue(shadowOf(routeView).getLastLoadedUrl().contains("\"travel\":\"WALKING\""));
    }
}
