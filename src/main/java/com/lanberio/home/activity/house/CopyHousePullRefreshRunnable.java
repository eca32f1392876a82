/*
 * Runs a pull-to-refresh. Offline, it only stops the spinner and keeps the list; online, it clears
 * the items, returns to page 0 and loads again.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.util.NetworkUtil;

class CopyHousePullRefreshRunnable implements Runnable{
    final CopyHouseRefreshListener refresh;
    CopyHousePullRefreshRunnable(CopyHouseRefreshListener refresh) {
        this.refresh=refresh;
    }

    @Override
    public void run() {
        if (!NetworkUtil.isConnected()) {
            refresh.house.refreshLayout.setRefreshing(false);
        } else {
            if (refresh.house.houseItems != null)
                refresh.house.houseItems.clear();
            refresh.house.pageIndex = 0;
            // endReached is read before it is cleared, so the footer is added back only when the
            // end had been reached.
            if (refresh.house.endReached)
                refresh.house.listView.addFooterView(refresh.house.footerView);
            refresh.house.endReached = false;
            refresh.house.loadHouses();
        }
    }
}
