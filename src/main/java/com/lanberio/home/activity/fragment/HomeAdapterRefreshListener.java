/*
 * Redraws the home fragment's history and recommendation lists when AccountManager reports a
 * collect change, so rows show the current collected state. Both adapters are cast to
 * HouseListAdapter, and a list with no adapter set yet is skipped. The collected flag and id are
 * not read; each list is redrawn in full.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;
import com.lanberio.home.state.AccountManager;

class HomeAdapterRefreshListener implements AccountManager.CollectListener {
    final HomeFragment homeFragment;

    HomeAdapterRefreshListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onCollectChanged(int type, boolean collected, int id) {
        // Only TYPE_HOMEPAGE matters; a detached fragment has no lists to redraw.
        if (AccountManager.TYPE_HOMEPAGE == type && homeFragment.isAdded()) {
            if (homeFragment.historyList.getAdapter() != null) {
                ((HouseListAdapter) homeFragment.historyList.getAdapter()).notifyDataSetChanged();
            }
            if (homeFragment.recommendList.getAdapter() != null) {
                ((HouseListAdapter) homeFragment.recommendList.getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
