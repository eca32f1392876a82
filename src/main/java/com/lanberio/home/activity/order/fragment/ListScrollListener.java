/*
 * Drives paging and pull-to-refresh from scrolling: stopping on the last row loads the next page,
 * and swipe refresh is enabled only while the list sits at its top.
 */
package com.lanberio.home.activity.order.fragment;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final OrderOwnerFragment fragment;

    ListScrollListener(OrderOwnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The loading flag means an idle event during a load starts no second request.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1
                && !fragment.loading) {
            fragment.loadMode = fragment.pullUpType;
            fragment.loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        View firstVisibleItemView = view.getChildAt(firstVisibleItem);
        // With no child views the list counts as being at the top; otherwise the first row must
        // sit flush at offset 0.
        if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {

            fragment.refreshLayout.setEnabled(true);

        } else {

            fragment.refreshLayout.setEnabled(false);
        }
    }
}
