/*
 * Runs one house search for the result fragment. The area, filter and page JSON go to
 * searchRequest.searchHouses together with the filter's area id, rank type, keywords and
 * coordinates, the currency and the network type, and the outcome is posted back through
 * postResult.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.api.HouseApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchTask implements Runnable {
    final SearchResultFragment host;
    final JSONArray areaJson;
    final JSONObject filterJson;
    final JSONArray pageJson;

    SearchTask(SearchResultFragment fragment, JSONArray areaJson, JSONObject filterJson, JSONArray pageJson) {
        host = fragment;
        this.areaJson = areaJson;
        this.filterJson = filterJson;
        this.pageJson = pageJson;
    }

    @Override
    public void run() {
        HouseApi api = new HouseApi(3);
        if (host.searchRequest.searchHouses(areaJson, filterJson, pageJson, host.filter.areaId, host.filter.rankType, host.filter.keywords, CurrencyUtil.getCurrency(),
                host.filter.LATITUDE, host.filter.LONGITUDE, NetworkUtil.getNetworkType(host.getActivity()))) {
            // On success the searchRequest object itself is posted, so the receiver reads the
            // results from the object that made the request; on failure null is posted with false.
            host.postResult(true, host.searchRequest);
        } else {
            host.postResult(false, null);
        }
    }
}
