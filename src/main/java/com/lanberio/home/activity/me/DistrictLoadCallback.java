/*
 * Handles the district list response for SelectDistrict. A DistrictList array is parsed into rows
 * for a StateAdapter and into a letter-to-position map used by DistrictLetterListener. A missing
 * array, an API error or an error code sends the result back at once through sendResultFor. A
 * network error shows a press-to-retry message instead.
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

class DistrictLoadCallback extends ResponseHandler {
    final SelectDistrict activity;

    DistrictLoadCallback(SelectDistrict activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiError(String api, int code, String message, Object extra) {
        SelectDistrict.sendResultFor(this.activity);
    }

    @Override
    public void onErrorCode(String api, int code, Object extra) {
        SelectDistrict.sendResultFor(this.activity);
    }

    @Override
    public void onNetworkError(String api, Object extra) {
        this.activity.setErrorInfo(this.activity.getString(R.string.press_try));
    }

    @Override
    public void onSuccess(String api, Object ... results) {
        // results[0] must be a JSONObject. optJSONArray returns null when the key is missing or is
        // not an array, which leads to the else branch.
        JSONArray array = ((JSONObject) results[0]).optJSONArray("DistrictList");
        if (array != null) {
            // ParseJson returns a two-element list keyed on districtName. Index 0 holds the rows
            // and index 1 maps each index letter to a list position.
            ArrayList district = BeanState.ParseJson(array, "districtName");
            this.activity.districtIdMap = (HashMap) district.get(1);
            StateAdapter svAdapter = new StateAdapter(this.activity, (ArrayList) district.get(0));
            this.activity.listView.setAdapter(svAdapter);
        } else {
            SelectDistrict.sendResultFor(this.activity);
        }

        // hideProgress runs after both the parsed path and the missing-array path, but not from
        // any of the error callbacks.
        this.activity.hideProgress();
    }
}
