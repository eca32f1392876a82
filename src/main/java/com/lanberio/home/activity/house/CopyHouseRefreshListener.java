/*
 * Swipe-refresh listener that posts CopyHousePullRefreshRunnable with a 1000 ms delay to a new
 * Handler on the calling thread's looper.
 */
package com.lanberio.home.activity.house;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class CopyHouseRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final ActivityCopyHouse house;

    CopyHouseRefreshListener(ActivityCopyHouse house) {
        this.house=house;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new CopyHousePullRefreshRunnable(this), 1000);
    }
}
