/*
 * Shows a route between two points in a WebView. It parses the JSON held in mapPathData, formats
 * the coordinates and travel mode into a page URL, loads that URL with JavaScript on, and gives
 * the parsed points to a radio-group listener.
 */
package com.lanberio.home.activity.browse;

import android.webkit.WebView;
import android.widget.RadioGroup;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.bean.MapPiontDetailBean;
import com.lanberio.home.util.LogHelper;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_route)
public class ActivityDetialMapPath extends BaseActivity {

    @Extra
    String mapPathData;

    @ViewById
    WebView webView;

    @ViewById
    RadioGroup routeRadioGroup;

    @AfterViews
    void loadRoute(){
        MapPiontDetailBean pathPoint = new Gson().fromJson(mapPathData,MapPiontDetailBean.class);
        // The five %s slots take startLat, startLng, destinationLat, destinationLng and travelMode
        // in that order, e.g. 1.5, 2.5, 3.5, 4.5 give
        // param={"startLat":"1.5",...,"travel":"DRIVING"}, and then the systemParam part is
        // appended.
        String url = String.format(AppConfig.WEB_BASE_URL + "room/p_lineMap?param={\"startLat\":\"%s\",\"startLng\":\"%s\",\"destinationLat\":\"%s\"," +
                "\"destinationLng\":\"%s\",\"travel\":\"%s\"}",pathPoint.startLat,pathPoint.startLng,pathPoint.destinationLat,pathPoint.destinationLng,travelMode)
                + ("&systemParam=" + ApiBase.buildSystemParams(new String[0]));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        LogHelper.log("ActivityDetialMapPath", "ActivityDetialMapPath path url = " + url);
        routeRadioGroup.setOnCheckedChangeListener(new DetialMapPathRadioListener(this,pathPoint));
    }

    @Click
    void onBackClick(){
        finish();
    }

    /**
     * Instance initializers run at construction, before loadRoute is reached from onViewChanged.
     */
    String travelMode = "DRIVING";//‘DRIVING’：表示导航选择（驾车）

}
