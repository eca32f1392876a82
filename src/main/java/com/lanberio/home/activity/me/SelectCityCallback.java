/*
 * Handles the city-list response for SelectCity. A CityList array fills the list and its letter
 * index, while API errors, error codes or a missing list return the selection through
 * SelectCity.sendResultFor. Network failures show a retry error instead.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.R;
import com.lanberio.home.activity.me.adapter.StateAdapter;
import com.lanberio.home.bean.BeanState;
import com.lanberio.home.network.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectCityCallback extends ResponseHandler {
    final SelectCity activity;

    SelectCityCallback(SelectCity selectCity) {
        activity = selectCity;
    }

    @Override
    public void onSuccess(String tag, Object... responses) {
        JSONObject resp = (JSONObject) responses[0];
        JSONArray arrays = resp.optJSONArray("CityList");
        if (arrays != null) {
            // ParseJson yields a two-item list: BeanState rows at index 0 and, at index 1, the
            // letter-to-row-position map that SelectCityIndexListener passes to setSelection.
            ArrayList<Object> lists = BeanState.ParseJson(arrays, "cityName");
            activity.cityIdMap = (HashMap<String, Integer>) lists.get(1);
            @SuppressWarnings("unchecked")
            StateAdapter adapter = new StateAdapter(activity, (ArrayList<BeanState>) lists.get(0));
            activity.listView.setAdapter(adapter);
        } else {
            SelectCity.sendResultFor(activity);
        }
        // This runs on both branches, so the content view is shown even when the result has
        // already been sent back.
        activity.showContent();
    }

    @Override
    public void onApiError(String tag, int statusCode, String message, Object exception) {
        SelectCity.sendResultFor(activity);
    }

    @Override
    public void onNetworkError(String tag, Object exception) {
        activity.showError(activity.getString(R.string.press_try));
    }

    @Override
    public void onErrorCode(String tag, int code, Object exception) {
        SelectCity.sendResultFor(activity);
    }
}
