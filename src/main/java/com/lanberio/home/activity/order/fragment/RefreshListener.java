/*
 * Routes the swipe gesture to refresh, which reloads from page zero only while the fragment is
 * added and starts the spinner.
 */
package com.lanberio.home.activity.order.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 监听下拉刷新，并重新加载数据
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderOwnerFragment fragment;

    RefreshListener(OrderOwnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
