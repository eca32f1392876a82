/*
 * Keeps the history list's collect markers in step: when a house's favorite state changes, the
 * HouseListAdapter behind historyList is told to update that houseId.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.activity.fragment.adapter.HouseListAdapter;

class HomeGridListener implements HouseListAdapter.CollectListener {
    final HomeFragment fragment;

    HomeGridListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectChanged(boolean favorited, int houseId) {
        HouseListAdapter adapter = (HouseListAdapter) fragment.historyList.getAdapter();
        // With no adapter set yet, there is nothing to update.
        if (adapter != null)
            adapter.updateCollectState(favorited, houseId);
    }
}
