/*
 * Refreshes the city adapter, and skips the call while cityAdapter is still null before the first
 * list arrives. It runs through SearchQuickHandler.dispatchMessage.
 */
package com.lanberio.home.activity.browse.fragment;

class SearchQuickRefreshRunnable implements Runnable {
    final SearchQuickRefreshListener owner;

    SearchQuickRefreshRunnable(SearchQuickRefreshListener searchQuickRefreshListener) {

        this.owner = searchQuickRefreshListener;
    }

    @Override
    public void run() {
        if (owner.quickFragment.cityAdapter != null) {
            owner.quickFragment.cityAdapter.refresh();
        }
    }
}
