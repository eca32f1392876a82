/*
 * Lets the user set a house's region, street and map position, either when modifying an existing
 * house (creationTag null) or as a step while publishing a new one. In modify mode the region is
 * copied from the house and shown; in publish mode the location service is started once
 * permissions allow, and the owner's last address is fetched on a worker thread. Region picks and
 * location-service outcomes arrive as local broadcasts handled by LocationStateReceiver. The map
 * page in the WebView reports its center back through MapJsBridge or LocationAddressCallback into
 * onLocationResult, which stores the coordinates and calls saveHouseAddress. saveHouseAddress
 * writes the region and street into house and records each changed key in attrList. It then either
 * returns the house to the caller or opens the room-and-bed step.
 */
package com.lanberio.home.activity.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.me.SelectCountry_;
import com.lanberio.home.activity.service.LocationService;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.AppConfig;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.api.httputils.WebUrls;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.PermissionUtil;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_hm_detail_locaction)
public class ActivityHmDetailLocation extends BaseActivity {

    public final static String TAG = "HmDetailLocation";
    /**
     * Matched in onRequestPermissionsResult to recognize the answer to the location permission
     * request.
     */
    public final static int REQUEST_LOCATION_PERMISSION_CODE = 18;
    /**
     * Sent to SelectCountry_ as its action extra and also registered in the receiver's filter, so
     * the two uses must stay equal.
     */
    public static final String ACTION_SELECT_ADD_RESULT = "com.lanberio.home.activity.hm.select_state_info";

    @Extra
    BeanHouseV2 house;

    @Extra
    String creationTag;

    @ViewById
    TextView addressView;

    @ViewById
    EditText streetEdit;

    @ViewById
    WebView webView;

    /**
     * Currently chosen region. saveHouseAddress, handleAddressMessage and onAddressFocusChange all
     * treat null as no region chosen.
     */
    BeanState addressState;
    /**
     * Written from the background fetch in publish mode.
     */
    private BeanState oBeanState;

    private InputMethodManager inputMethodManager;
    private TextWatcher textWatcher = new LocationTextWatcher(ActivityHmDetailLocation.this);
    private View.OnTouchListener touchListener = new LocationTouchListener(ActivityHmDetailLocation.this);

    /**
     * Saved coordinates from preferences as strings. They may be null when nothing was saved.
     */
    String longitude;
    String latitude;

    private BroadcastReceiver broadcastReceiver = new LocationStateReceiver(this);

    /**
     * Pending callbacks and messages on this handler are cleared in onDestroy.
     */
    Handler handler = new LocationHandler(this);

    @Override
    public void setContentView(int resID) {
        // Sends every layout through BaseActivity's setContentLayout instead of the platform
        // method.
        super.setContentLayout(resID, 4);
    }

    @Click
    void onBackClick() {

        finish();
    }

    @Click
    void onSelectCountryClick(View view) {

        hideKeyboard();

        // Rapid repeat taps are ignored. Without a network, a toast is shown instead of opening
        // the picker.
        if (!TimeUtil.isFastClick(view)) {
            if (NetworkUtil.isNetworkAvailable()) {
                Intent selectState = new Intent(this, SelectCountry_.class);
                // Uses the same action string the receiver registers for in setUpViews.
                selectState.putExtra("action", ACTION_SELECT_ADD_RESULT);
                startActivity(selectState);
            } else {
                ToastUtil.showToast(this, R.string.no_network);
            }
        }
    }

    @Click
    void onCancelClick(View view) {
        hideKeyboard();
    }

    @Click
    void onConfirmClick(View view) {
        hideKeyboard();
    }

    /**
     * Tapping too fast is ignored. The map's answer arrives asynchronously, later, in
     * onLocationResult.
     */
    void onLocateClick(View view) {

        if (!TimeUtil.isFastClick(view)) {
            requestMapCenter();
        }

    }

    @UiThread
    void requestMapCenter() {
        // Below 4.4 the script can only be run by loading a javascript: URL, and its result must
        // come back through the Android bridge. On 4.4+ evaluateJavascript hands the return value
        // to LocationAddressCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:getCenterForAndroid()");
        } else {
            // 此 api 仅适用于 Android 4.4+
            webView.evaluateJavascript("javascript:getCenter()", new LocationAddressCallback(this));
        }
    }

    @AfterViews
    void setUpViews() {
        // hideKeyboard uses this manager, so it must be set before any click handler can run.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        setTitleText(getString(R.string.house_address));

        // Covers the region-picker result plus location-service success and failure. Unregistered
        // in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SELECT_ADD_RESULT);
        intentFilter.addAction("com.lanberio.home.activity.LocationService.success");
        intentFilter.addAction("com.lanberio.home.activity.LocationService.faild");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        webView.setOnTouchListener(touchListener);

        // Modify mode: house must be non-null here. Its region ids and names are copied, and
        // realLevel is set equal to addressLevel so the street search in handleAddressMessage is
        // enabled at once. Example: countryId and provinceId non-zero, cityId and districtId zero
        // give level 2, so the address shows country then province.
        if (creationTag == null) {
            setRightText(getString(R.string.dialog_pos), -1, -1);

            addressState = new BeanState();
            addressState.countryId = house.countryId;
            addressState.countryName = house.countryName;
            addressState.provinceId = house.provinceId;
            addressState.provinceName = house.provinceName;
            addressState.cityId = house.cityId;
            addressState.cityName = house.cityName;
            addressState.districtId = house.districtId;
            addressState.districtName = house.districtName;
            addressState.addressLevel = computeAddressLevel();
            addressState.realLevel = addressState.addressLevel;

            updateAddressText(true);
        } else {
            setRightText(getString(R.string.nextstep), -1, -1);

            // If the check returns true the service starts here. Otherwise
            // onRequestPermissionsResult starts it after the request's answers come back.
            if (PermissionUtil.checkAndRequestPermissions(this, new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    REQUEST_LOCATION_PERMISSION_CODE)) {
                startLocationService();
            }

            fetchServerState();
        }

        streetEdit.addTextChangedListener(textWatcher);
        setUpWebView(webView);

        JSONObject jsonObject = new JSONObject();
        // Must run before the JSON is built, since the fallback coordinates come from these
        // fields.
        loadSavedCoordinates();
        try {
            jsonObject.put("action", creationTag == null ? "modify" : "publish");
            // Only a nonzero coordinate counts as set; otherwise the saved value is used, and an
            // unsaved value leaves the key out of the JSON.
            jsonObject.put("longitude", house.longitude != 0 ? house.longitude + "" : longitude);
            jsonObject.put("latitude", house.latitude != 0 ? house.latitude + "" : latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page receives the mode ("modify" or "publish") and the starting coordinates in
        // param, plus the system parameters built by ApiBase.
        String mapUrl = AppConfig.WEB_BASE_URL + "publish/p_mapPublish?param=" + jsonObject.toString() + "&systemParam=" + ApiBase.buildSystemParams(new String[0]);
        webView.loadUrl(mapUrl);

        setToolbarListener(new LocationToolbarListener(this));
    }

    @Background
    void fetchServerState() {
        // Runs on a worker thread because of @Background. The answer lands in oBeanState there.
        oBeanState = new HouseApi(0).getOwnerLastHouseAddress();
    }

    private void setUpWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is stored in the app-private "database" directory.
        webSettings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Exposed to the page as window.Android. On API 17+ only methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new MapJsBridge(), "Android");
        webView.setWebChromeClient(new LocationChromeClient(this));
        webView.setWebViewClient(new LocationWebViewClient(this));
    }

    protected void loadSavedCoordinates() {
        // Each value is null when the key was never saved.
        longitude = PreferenceUtil.getString("tzy_Longitude");
        latitude = PreferenceUtil.getString("tzy_Latitude");
    }

    public void onLocationResult(String result) {
        dismissLoading();

        // Quotes are stripped because a string returned through evaluateJavascript arrives
        // JSON-quoted. Example: "\"116.4,39.9\"" becomes ["116.4", "39.9"], with longitude first.
        String[] latLng = TextUtils.split(result.replace("\"", ""), ",");
        if (latLng != null) {
            try {
                house.longitude = Double.valueOf(latLng[0]);
                house.latitude = Double.valueOf(latLng[1]);
                // Reached only when both parts parse. If longitude parses but latitude does not,
                // house.longitude has already changed when the failure toast shows.
                saveHouseAddress();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtil.showToast(this, R.string.location_failed);
            }
        }
    }

    @UiThread
    void saveHouseAddress() {
        if (addressState != null) {
            // Needs at least one non-zero region id and a street that is not blank after trimming.
            // Otherwise the user gets the same fill-address dialog as when no region exists.
            if ((addressState.countryId != 0 || addressState.provinceId != 0 || addressState.cityId != 0 || addressState.districtId != 0) && !TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
                // 国家信息
                house.countryId = addressState.countryId;
                house.countryName = addressState.countryName;
                // The contains checks keep each key in attrList once, however many times the save
                // runs.
                if (!house.attrList.contains("countryId")) {
                    house.attrList.add("countryId");
                }

                // 省
                house.provinceId = addressState.provinceId;
                house.provinceName = addressState.provinceName;
                if (!house.attrList.contains("provinceId")) {
                    house.attrList.add("provinceId");
                }

                // 市
                house.cityId = addressState.cityId;
                house.cityName = addressState.cityName;
                if (!house.attrList.contains("cityId")) {
                    house.attrList.add("cityId");
                }

                // 区
                house.districtId = addressState.districtId;
                house.districtName = addressState.districtName;
                if (!house.attrList.contains("districtId")) {
                    house.attrList.add("districtId");
                }

                // 详细地址
                house.street = streetEdit.getText().toString().trim();
                if (!house.attrList.contains("street")) {
                    house.attrList.add("street");
                }
                // 经纬度
                if (!house.attrList.contains("latitude")) {
                    house.attrList.add("latitude");
                }
                if (!house.attrList.contains("longitude")) {
                    house.attrList.add("longitude");
                }

                // Modify mode hands the updated house back with RESULT_OK and closes. Publish mode
                // opens the room-and-bed step with creationTag "on", and this activity stays open.
                if (creationTag == null) {
                    Intent houseIntent = new Intent();
                    houseIntent.putExtra("houseExtra", house);
                    setResult(RESULT_OK, houseIntent);
                    finish();
                } else {
                    Intent roomIntent = new Intent(this, ActivityHmDetailRoomAndBed_.class);
                    roomIntent.putExtra("houseExtra", house);
                    roomIntent.putExtra("creationTag", "on");
                    startActivity(roomIntent);
                }
            } else {
                // Single-button notice with no click listener. Its message is centered and the
                // button colored red_back.
                CustomDialog dialog = CustomDialog.createSimpleDialog(this, "", getString(R.string.please_fill_address), getString(R.string.i_know_it), null, null, null);
                dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
                dialog.setButtonStyle(-1, -1, getResources().getColor(R.color.red_back));
                dialog.show();
            }
        } else {
            CustomDialog dialog = CustomDialog.createSimpleDialog(this, "", getString(R.string.please_fill_address), getString(R.string.i_know_it), null, null, null);
            dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
            dialog.setButtonStyle(-1, -1, getResources().getColor(R.color.red_back));
            dialog.show();
        }
    }

    @UiThread
    protected void updateAddressText(boolean hasStreet) {
        // Names are joined with no separator, up to addressLevel parts. A level of 0, or any value
        // outside 1 to 4, leaves the address text empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (addressState.addressLevel == 1) {
            if (!TextUtils.isEmpty(addressState.countryName)) {
                stringBuilder.append(addressState.countryName);
            }
        } else if (addressState.addressLevel == 2) {
            if (!TextUtils.isEmpty(addressState.countryName)) {
                stringBuilder.append(addressState.countryName);
            }
            if (!TextUtils.isEmpty(addressState.provinceName)) {
                stringBuilder.append(addressState.provinceName);
            }
        } else if (addressState.addressLevel == 3) {
            if (!TextUtils.isEmpty(addressState.countryName)) {
                stringBuilder.append(addressState.countryName);
            }
            if (!TextUtils.isEmpty(addressState.provinceName)) {
                stringBuilder.append(addressState.provinceName);
            }
            if (!TextUtils.isEmpty(addressState.cityName)) {
                stringBuilder.append(addressState.cityName);
            }
        } else if (addressState.addressLevel == 4) {
            if (!TextUtils.isEmpty(addressState.countryName)) {
                stringBuilder.append(addressState.countryName);
            }
            if (!TextUtils.isEmpty(addressState.provinceName)) {
                stringBuilder.append(addressState.provinceName);
            }
            if (!TextUtils.isEmpty(addressState.cityName)) {
                stringBuilder.append(addressState.cityName);
            }
            if (!TextUtils.isEmpty(addressState.districtName)) {
                stringBuilder.append(addressState.districtName);
            }
        }
        addressView.setText(stringBuilder.toString());
        if (hasStreet) {
            // house.street must be non-null here. The cursor is placed after the last character.
            streetEdit.setText(house.street);
            streetEdit.setSelection(house.street.length());
        } else {
            streetEdit.setText("");
        }
    }

    /**
     * Counts non-zero ids rather than finding the deepest one. Example: only cityId set gives 1,
     * so updateAddressText shows just countryName.
     */
    protected int computeAddressLevel() {
        int level = 0;
        if (addressState.countryId != 0) {
            level += 1;
        }
        if (addressState.provinceId != 0) {
            level += 1;
        }
        if (addressState.cityId != 0) {
            level += 1;
        }
        if (addressState.districtId != 0) {
            level += 1;
        }
        return level;
    }

    void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    final void showDefaultLocation() {
        if (addressState != null) {
            // Tries dlng/dlat, ctlng/ctlat, plng/plat and clng/clat in that order, and centers on
            // the first pair where both values are non-zero. If none qualifies, the map is left as
            // it is.
            if (addressState.dlng != 0 && addressState.dlat != 0) {
                showMapLocation(addressState.dlng, addressState.dlat);
            } else if (addressState.ctlng != 0 && addressState.ctlat != 0) {
                showMapLocation(addressState.ctlng, addressState.ctlat);
            } else if (addressState.plng != 0 && addressState.plat != 0) {
                showMapLocation(addressState.plng, addressState.plat);
            } else if (addressState.clng != 0 && addressState.clat != 0) {
                showMapLocation(addressState.clng, addressState.clat);
            }
        }
    }

    @UiThread
    protected void showMapLocation(double lng, double lat) {
        // buildSetMapsScript takes latitude first, so the arguments are swapped relative to this
        // method's own order.
        webView.loadUrl(WebUrls.buildSetMapsScript(lat, lng));
    }

    private void startLocationService() {
        Intent locationIntent = new Intent(this, LocationService.class);
        startService(locationIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // Any denied permission ends without starting the service. An empty results array
            // passes the loop and starts it.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startLocationService();
        }
    }

    class MapJsBridge {

        final ActivityHmDetailLocation location = ActivityHmDetailLocation.this;

        @JavascriptInterface
        public String getCenterForAndroidCallBack(String str) {
            // Passes the center on for parsing and saving, then returns the same string to the
            // page.
            onLocationResult(str);
            return str;
        }

        @JavascriptInterface
        public void setMapsByLatlng() {
            // webView.post runs LocationMapUpdater on the UI thread.
            webView.post(new LocationMapUpdater(this));
        }

    }

    /**
     * Looks the typed street up on the map once a full region is chosen.
     */
    void handleAddressMessage(String text) {
        // Does nothing when no region is chosen, the region is incomplete or the text is blank.
        // text must not be null.
        if (addressState != null && addressState.realLevel == addressState.addressLevel
                && !TextUtils.isEmpty(text.trim())) {
            searchLocationByKeyword(text.trim());
        }
    }

    private void searchLocationByKeyword(String keyword) {
        JSONObject object = new JSONObject();
        try {
            // Ids are sent even when zero, and null names become empty strings.
            object.put("levelId1", addressState.countryId);
            object.put("levelName1", addressState.countryName == null ? "" : addressState.countryName);
            object.put("levelId2", addressState.provinceId);
            object.put("levelName2", addressState.provinceName == null ? "" : addressState.provinceName);
            object.put("levelId3", addressState.cityId);
            object.put("levelName3", addressState.cityName == null ? "" : addressState.cityName);
            object.put("levelId4", addressState.districtId);
            object.put("levelName4", addressState.districtName == null ? "" : addressState.districtName);
            object.put("keyword", keyword);

            // AppConfig.currentUser must be non-null, or this throws before the page is called.
            object.put("userId", AppConfig.currentUser._id);
            object.put("yyoh", AppConfig.sessionYyoh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is placed inside single quotes, so its backslashes and single quotes are
        // escaped first.
        String escaped = object.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Example: a district name Saint John's reaches the page as Saint John\'s inside the
        // quoted argument.
        webView.loadUrl("javascript:getGoogleLocationByLeveldAndKeyword('" + escaped + "')");
    }

    @FocusChange({R.id.tv_address})
    void onAddressFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // Focus itself is not refused; instead the street field is cleared of focus and the
            // user is asked to pick a city first.
            if (addressState == null || addressState.realLevel != addressState.addressLevel) {
                streetEdit.clearFocus();
                ToastUtil.showToast(this, R.string.please_select_city);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in setUpViews and the receiver registered there.
        streetEdit.removeTextChangedListener(textWatcher);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
    }


}
