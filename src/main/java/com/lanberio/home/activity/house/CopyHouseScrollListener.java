/*
 * Loads the next page of houses when scrolling stops with the last list row visible, unless the
 * end was reached or a load is already running.
 */
package com.lanberio.home.activity.house;

import android.view.View;
import android.widget.AbsListView;

import com.lanberio.home.util.LogHelper;

class CopyHouseScrollListener implements AbsListView.OnScrollListener {
    final ActivityCopyHouse house;

    CopyHouseScrollListener(ActivityCopyHouse house) {
        this.house=house;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // getCount includes a footer row, so with 20 houses and a footer the count is 21
                // and position 20 must be visible.
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && !house.endReached&& !house.loading) {
                    LogHelper.Logger2.e("devtag", "getLastVisiblePositionfooterViewView");
                    // loading is set before loadHouses so that further idle events skip a second
                    // load.
                    house.loading = true;
                    house.footerView.setVisibility(View.VISIBLE);
                    house.loadHouses();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
