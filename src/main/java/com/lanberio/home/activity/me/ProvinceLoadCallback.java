/*
 * Handles the province list response for SelectProvince. A ProvinceList array is parsed into
 * StateAdapter rows and into a letter-to-position map used by ProvinceLetterListener. A missing
 * array, an API error or an error code calls broadcastResult instead. A network error shows a
 * press-to-retry message.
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

class ProvinceLoadCallback extends ResponseHandler {
    final SelectProvince activity;

    ProvinceLoadCallback(SelectProvince activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiError(String api, int code, String message, Object extra) {
        this.activity.broadcastResult();
    }

    @Override
    public void onErrorCode(String api, int code, Object extra) {
        this.activity.broadcastResult();
    }

    @Override
    public void onNetworkError(String api, Object extra) {
        this.activity.setErrorInfo(this.activity.getString(R.string.press_try));
    }

    @Override
    public void onSuccess(String api, Object ... results) {
        // results[0] must be a JSONObject. optJSONArray returns null for a missing key or a value
        // that is not an array, which sends control to the else branch.
        JSONArray array = ((JSONObject) results[0]).optJSONArray("ProvinceList");
        if (array != null) {
            // ParseJson returns a two-element list keyed on provinceName. Index 0 holds the rows
            // and index 1 maps each index letter to its list position.
            ArrayList province = BeanState.ParseJson(array, "provinceName");
            ArrayList states = (ArrayList) province.get(0);
            this.activity.indexMap = (HashMap) province.get(1);
            StateAdapter svAdapter = new StateAdapter(this.activity, states);
            this.activity.listView.setAdapter(svAdapter);
        } else {
            this.activity.broadcastResult();
        }

        // Progress is hidden after both the parsed path and the missing-array path, but not by any
        // of the error callbacks.
        this.activity.hideProgress();
    }
}
