/*
 * Handles the country-list response for SelectCountry. A CountryList array builds the adapter and
 * the letter index. API errors and error codes show an empty-list message, and network failures
 * show a retry error.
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

class SelectCountryCallback extends ResponseHandler {
    final SelectCountry activity;

    SelectCountryCallback(SelectCountry activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, Object... responses) {
        JSONObject resp = (JSONObject) responses[0];
        JSONArray arrays = resp.optJSONArray("CountryList");
        if (arrays != null) {
            // ParseJson keyed on "name" returns BeanState rows at index 0 and the
            // letter-to-position map at index 1.
            ArrayList<Object> lists = BeanState.ParseJson(arrays, "name");
            ArrayList<BeanState> names = (ArrayList<BeanState>) lists.get(0);
            // The adapter and the map go into static SelectCountry fields, so they outlive this
            // activity instance and are read statically by SelectCountryIndexListener.
            SelectCountry.countries = new StateAdapter(activity.getApplicationContext(), names);
            activity.listView.setAdapter(SelectCountry.countries);
            SelectCountry.cityNameMap = (HashMap<String, Integer>) lists.get(1);
        }
        // A missing list leaves the earlier static values untouched but still shows the content
        // view.
        activity.showContent();
    }

    @Override
    public void onApiError(String tag, int statusCode, String message, Object exception) {
        activity.showEmpty(activity.getString(R.string.no_country_list));
    }

    @Override
    public void onNetworkError(String tag, Object exception) {
        activity.showError(activity.getString(R.string.press_try));
    }

    @Override
    public void onErrorCode(String tag, int code, Object exception) {
        activity.showEmpty(activity.getString(R.string.no_country_list));
    }
}
