/*
 * Adds item itemId to the current user's collection through a blocking HouseApi call. It then
 * posts the boolean result to CollectResultRunnable with runOnUiThread and refreshes the
 * HomeFragment.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.HouseApi;

class CollectRunnable implements Runnable {
    final HomeFragment fragment;
    final int itemId;

    CollectRunnable(HomeFragment fragment, int itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        boolean succ = new HouseApi(6).addCollect(AppConfig.currentUser._id, itemId);
        fragment.getActivity().runOnUiThread(new CollectResultRunnable(this, succ));
        // These two calls run on the calling thread, not on the UI thread, right after the result
        // is posted.
        fragment.setRefreshing(false);
        fragment.refreshData(true, false);
    }
}
