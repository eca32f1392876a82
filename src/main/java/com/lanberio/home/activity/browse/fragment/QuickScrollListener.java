package com.lanberio.home.activity.browse.fragment;

import android.widget.AbsListView;

/**
 * Keeps the floating group title in step with the group at the top of the city list.
 */
class QuickScrollListener implements AbsListView.OnScrollListener {
    final SearchQuickFragment quickFragment;

    QuickScrollListener(SearchQuickFragment searchQuickFragment) {
        this.quickFragment = searchQuickFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (quickFragment.cityAdapter != null && firstVisibleItem < quickFragment.cityAdapter.getCount()) {
            quickFragment.titleView.setText((String) quickFragment.cityAdapter.getItem(firstVisibleItem));
        }
    }
}
