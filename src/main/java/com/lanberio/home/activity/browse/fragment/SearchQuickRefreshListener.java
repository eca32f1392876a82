/*
 * On each RefreshNotifier refresh, schedules SearchQuickRefreshRunnable on the fragment's handler
 * 1000 ms later.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.state.RefreshNotifier;

class SearchQuickRefreshListener implements RefreshNotifier.RefreshListener {
    final SearchQuickFragment quickFragment;

    SearchQuickRefreshListener(SearchQuickFragment searchQuickFragment) {

        this.quickFragment = searchQuickFragment;
    }

    @Override
    public void onRefresh() {

        quickFragment.handler.postDelayed(new SearchQuickRefreshRunnable(this), 1000);
    }
}
