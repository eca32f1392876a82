/*
 * Dispatches taps from CityListAdapter rows by view id. The clear button wipes the stored and
 * in-memory history and hides the block through the adapter's currentHolder. Views with the
 * histroyLayout id reopen the search saved in their tag, and any other view is taken as a city row
 * and searched when online. Each search path passes a Bundle to the adapter's search callback and
 * records the entry with SearchHistoryManager.
 */
package com.lanberio.home.activity.browse.adapter;

import android.os.Bundle;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.share.ActivityShareNoNetwork;
import com.lanberio.home.bean.CtiyBean;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.a.SearchHistoryManager;

import java.util.ArrayList;

class HistoryClickListener implements View.OnClickListener {
    final CityListAdapter adapter;

    HistoryClickListener(CityListAdapter adapter1) {
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                SearchHistoryManager.Instance.clearHistory(adapter.context, adapter.userKey, adapter.loggedIn);
                // Replacing the list and hiding the remembered views updates the screen without a
                // notifyDataSetChanged.
                adapter.history = new ArrayList<CtiyBean>();
                adapter.currentHolder.historyLayout.setVisibility(View.GONE);
                adapter.currentHolder.clearButton.setVisibility(View.GONE);
                adapter.currentHolder.title.setVisibility(View.GONE);
                break;

            case R.id.histroyLayout:
                CtiyBean history = (CtiyBean) v.getTag();
                Bundle bundle = new Bundle();

                // Entries whose searchType equals the string "10086" reopen with search type 3;
                // the rest use 1, as city taps do.
                if (history.searchType != null && "10086".equals(history.searchType)) {
                    bundle.putInt("searchType", 3);
                } else {
                    bundle.putInt("searchType", 1);
                }
                bundle.putString("searchId", history.id);
                bundle.putInt("region", history.region);
                bundle.putInt("searchLevel", history.level);
                bundle.putString("searchTitle", history.keyWord);
                // This branch opens the search without checking the network, unlike the default
                // branch.
                adapter.searchListener.openSearchResult(bundle, history.keyWord);
                SearchHistoryManager.Instance.saveHistory(adapter.context, adapter.userKey, history);
                break;

            default:
                CtiyBean city = (CtiyBean) v.getTag();

                if (NetworkUtil.isNetworkConnected()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("searchId", city.id);
                    bundle2.putInt("region", city.region);
                    // The title here is the city name, whereas saved entries use keyWord.
                    bundle2.putString("searchTitle", city.name);
                    bundle2.putInt("searchLevel", city.level);
                    bundle2.putInt("searchType", 1);
                    adapter.searchListener.openSearchResult(bundle2, city.name);
                    SearchHistoryManager.Instance.saveHistory(adapter.context, adapter.userKey, city);
                } else {
                    ActivityShareNoNetwork.startNoNetwork(adapter.context, city.name);
                }


                break;
        }


    }
}
