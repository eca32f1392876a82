/*
 * Passes each vertical scroll position of the home MonitorChangeScrollView to
 * HomeFragment.updateSearchBar; the other offsets are ignored.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.common.MonitorChangeScrollView;

class HomeScrollListener implements MonitorChangeScrollView.ScrollListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(MonitorChangeScrollView scrollView, int left, int top, int oldTop, int right) {
        fragment.updateSearchBar(top);
    }
}
