/*
 * Paging callbacks for the favorites list, using nextPageIndex as a flag. Only the value 0 lets a
 * fetch start: retry sets it to 2 before fetching, and load-more advances currentPage. Any other
 * value gets a loading toast.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.R;
import com.lanberio.home.common.FooterView;
import com.lanberio.home.common.PageListView;
import com.lanberio.home.util.ToastUtil;

class FavoriteListLoadMoreListener implements PageListView.LoadMoreListener {
    final FragmentFavoriteList owner;

    FavoriteListLoadMoreListener(FragmentFavoriteList fragmentFavoriteList) {
        owner = fragmentFavoriteList;
    }

    @Override
    public void onLoadRetry() {
        if (owner.nextPageIndex == 0) {
            owner.nextPageIndex = 2;
            owner.fetchHouses(false);
        } else {
            ToastUtil.showToast(owner.getActivity(), R.string.loading);
        }
    }

    @Override
    public void onLoadMore() {
        // Once hasNoMore is set, the footer is pinned to TheEnd and no fetch is made.
        if (!owner.hasNoMore) {
            if (owner.nextPageIndex == 0) {
                owner.currentPage++;
                owner.fetchHouses(false);
            } else if (owner.nextPageIndex == 1) {
                owner.listView.setState(FooterView.State.Idle);
                ToastUtil.showToast(owner.getActivity(), R.string.loading);
            }
        } else {
            owner.listView.setState(FooterView.State.TheEnd);
        }
    }
}
