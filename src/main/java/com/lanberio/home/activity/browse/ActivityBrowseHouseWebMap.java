/*
 * Shows a house's location in a WebView by loading a map page. The page's query carries a JSON
 * parameter built from the house coordinates, the stored current position, checkOption and
 * houseId, plus system parameters from ApiBase. The page calls back through MapJsBridge, which
 * forwards its JSON payloads as string extras to the scenic-detail or route activities.
 */
package com.lanberio.home.activity.browse;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.LogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_browse_house_web_map)
public class ActivityBrowseHouseWebMap extends BaseActivity {

    @Extra
    double latitude;
    @Extra
    double longitude;
    @Extra
    int houseId;
    @Extra
    String baseUrl;
    @ViewById
    WebView webView;
    /**
     * Defaults to 0. A value of -1 leaves checkOption out of the map parameters.
     */
    @Extra
    int checkOption = 0;

    private WebViewClient webViewClient = new HouseWebMapWebViewClient(this);

    private BaseLayout.BaseLayoutCallback bridgeListener = new HouseWebMapActionBarListener(this);

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 5);
    }

    @AfterViews
    void initData() {
        setTitleText(getString(R.string.map_details));
        setContentWrapViews(webView);
        setCallback(bridgeListener);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.requestFocus();
        webView.addJavascriptInterface(new MapJsBridge(), "Android");
        webView.setWebViewClient(webViewClient);
        // The URL is built by plain concatenation, so baseUrl is joined directly to the path and
        // the JSON text from buildMapParams goes into the query as is.
        final String URL = baseUrl + "room/p_roomMapDetailExpert?param="
                + buildMapParams(longitude, latitude) + "&systemParam=" + ApiBase.buildSystemParams();
        LogHelper.log("ActivityBrowseHouseWebMap", "map details url=" + URL);
        webView.loadUrl(URL);
    }

    /**
     * Example: latitude 30.5, longitude 120.1, no stored position and checkOption 0 give roll 1,
     * those two coordinates as numbers, currentLongitude and currentLatitude as the string "0",
     * currentPosition 0, checkOption 0 and houseId.
     */
    private String buildMapParams(double longitude, double latitude) {
        JSONObject jso = new JSONObject();
        try {
            jso.put("roll", 1);
            jso.put("latitude", latitude);
            jso.put("longitude", longitude);
            // Stored coordinates default to "0". If either one is "0", currentPosition 0 tells the
            // page there is no current position.
            String currentLongitude = PreferenceUtil.getDecodedString("tzy_Longitude", "0");
            String currentLatitude = PreferenceUtil.getDecodedString("tzy_Latitude", "0");
            jso.put("currentLongitude", currentLongitude);
            jso.put("currentLatitude", currentLatitude);
            if ("0".equals(currentLatitude) || "0".equals(currentLongitude)) {
                jso.put("currentPosition", 0);
            } else {
                jso.put("currentPosition", 1);
            }
            if (checkOption != -1) {
                jso.put("checkOption", checkOption);
            }
            jso.put("houseId", houseId);
        } catch (JSONException e) {
        }
        return jso.toString();
    }

    @Click
    void onBackClick() {
        finish();
    }

    class MapJsBridge {
        @JavascriptInterface
        public void goForScenicDetail(String data) {
            if (data == null) return;
            LogHelper.log("ActivityBrowseHouseWebMap", "goForScenicDetail data" + data);

            String scenicData = null;
            try {
                JSONObject json = new JSONObject(data);
                // optJSONObject returns null when data is missing or is not an object. The
                // NullPointerException from toString is caught below as well and shows the
                // parse-error toast.
                scenicData = json.optJSONObject("data").toString();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(ActivityBrowseHouseWebMap.this, R.string.parse_data_err);
                return;
            }
            Intent intent = new Intent(ActivityBrowseHouseWebMap.this, ActivityScenicDetials_.class);
            intent.putExtra("data", scenicData);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goForLineForHouse(String data) {
            if (data == null) return;
            try {
                JSONObject json = new JSONObject(data);
                // Same unwrapping as goForScenicDetail, but a failure returns silently with no
                // toast.
                data = json.optJSONObject("data").toString();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(ActivityBrowseHouseWebMap.this, ActivityDetialMapPath_.class);
            intent.putExtra("mLineData", data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goForRoomMapDetail(String data) {
            // Unlike the other two callbacks, the raw payload is passed on without unwrapping or a
            // null check.
            Intent intent = new Intent(ActivityBrowseHouseWebMap.this, ActivityDetialMapPath_.class);
            intent.putExtra("mLineData", data);
            startActivity(intent);
        }
    }
}
