/*
 * Fetches the saved dates and guest count with HouseApi.getDateAndPeopleNum and stores them as
 * Bundles in the R.id.bundle tags of the date and filter boxes, where FilterButtonClickListener
 * reads them when it builds those panels.
 */
package com.lanberio.home.activity.browse.fragment;

import android.os.Bundle;

import com.lanberio.home.R;
import com.lanberio.home.api.HouseApi;

import org.json.JSONObject;

class PresetFilterLoader implements Runnable{
    final SearchResultFragment host;

    PresetFilterLoader(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        JSONObject result = new HouseApi(0).getDateAndPeopleNum();
        // A null result or an empty object leaves both tags untouched.
        if (result != null && ! "{}".equals(result.toString())) {
            Bundle dateData = new Bundle();
            dateData.putString("startDateStr", result.optString("startDate"));
            dateData.putString("endDateStr", result.optString("endDate"));
            host.dateCheckBox.setTag(R.id.bundle, dateData);
            Bundle filterData = new Bundle();
            // A missing peopleNum falls back to 1 guest.
            filterData.putInt("guestNum", result.optInt("peopleNum", 1));
            host.filterCheckBox.setTag(R.id.bundle, filterData);
        }
    }
}
