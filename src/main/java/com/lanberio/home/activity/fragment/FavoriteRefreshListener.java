/*
 * Pull-to-refresh handler for the favorites list. With no network, or when nextPageIndex is not 0,
 * it stops the spinner and shows a toast. Otherwise it sets nextPageIndex to 1, resets currentPage
 * to 0 and reloads.
 */
package com.lanberio.home.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lanberio.home.R;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FragmentFavoriteList owner;

    FavoriteRefreshListener(FragmentFavoriteList fragmentFavoriteList) {
        owner = fragmentFavoriteList;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable()) {
            // The spinner is stopped by hand on this path and the last one, because no load is
            // started there.
            owner.refreshLayout.setRefreshing(false);
            ToastUtil.showToast(owner.getActivity(), R.string.no_network);
        } else if (owner.nextPageIndex == 0) {
            owner.nextPageIndex = 1;
            owner.currentPage = 0;
            owner.loadData();
        } else {
            owner.refreshLayout.setRefreshing(false);
            ToastUtil.showToast(owner.getActivity(), R.string.loading);
        }
    }
}
