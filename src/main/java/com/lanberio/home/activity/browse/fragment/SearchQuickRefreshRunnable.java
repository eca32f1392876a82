package com.lanberio.home.activity.browse.fragment;

class SearchQuickRefreshRunnable implements Runnable {
    final SearchQuickRefreshListener owner;

    SearchQuickRefreshRunnable(SearchQuickRefreshListener searchQuickRefreshListener) {

        this.owner = searchQuickRefreshListener;
    }

    @Override
    public void run() {
        owner.quickFragment.cityAdapter.refresh();
    }
}
