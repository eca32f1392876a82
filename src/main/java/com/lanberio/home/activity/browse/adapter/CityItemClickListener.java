/*
 * Handles a tap on a hot-city chip that CityListAdapter builds, reading the tapped city from the
 * view's tag. When the network is up it packs the city into a search Bundle, saves the city to the
 * search history under the adapter's user key, and passes the Bundle to the adapter's search
 * callback. Offline, it opens the no-network screen with the city name instead.
 */
package com.lanberio.home.activity.browse.adapter;

import android.os.Bundle;
import android.view.View;

import com.lanberio.home.activity.share.ActivityShareNoNetwork;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.a.SearchHistoryManager;

class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;

    CityItemClickListener(CityListAdapter adapter1) {
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View v) {
        CtiyBean city = (CtiyBean) v.getTag();

        if (NetworkUtil.isNetworkConnected()) {
            Bundle bundle = new Bundle();
            bundle.putString("searchTitle", city.name);
            bundle.putString("searchId", city.id);
            bundle.putInt("searchLevel", city.level);
            bundle.putInt("region", city.region);
            bundle.putInt("searchType", 1);
            SearchHistoryManager.Instance.saveHistory(adapter.context, adapter.userKey, city);
            adapter.searchListener.openSearchResult(bundle, city.name);
        } else {
            ActivityShareNoNetwork.startNoNetwork(adapter.context, city.name);
        }
    }
}
