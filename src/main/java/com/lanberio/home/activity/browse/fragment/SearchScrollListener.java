/*
 * Drives paging of the result list: it tracks the last visible position while scrolling and starts
 * the next load when scrolling stops on the final row.
 */
package com.lanberio.home.activity.browse.fragment;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultFragment host;

    SearchScrollListener(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // load the next page once the last item is reached
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 20 items the last index is 19, so loading starts when pageCount is 19;
            // hasAreaFilter guards against a second load until SearchResultUpdater clears it.
            if (host.pageCount + 1 == host.adapter.getItemCount() && !host.hasSortFilter && !host.hasAreaFilter) {
                host.hasAreaFilter = true;
                host.loadSearchResults();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        host.pageCount = host.layoutManager.findLastVisibleItemPosition();
        // Integer division by 10, so position 25 gives nextPage 2.
        host.nextPage = host.pageCount / 10;
    }
}
