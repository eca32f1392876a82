package com.lanberio.home.activity.fragment;

import com.lanberio.home.api.HouseApi;

/**
 * Posts the end of a load request back to the fragment with its success flag and API result.
 */
class FavoriteListLoadRunnable implements Runnable {
    final FragmentFavoriteList_ owner;
    final boolean refresh;
    final HouseApi api;

    FavoriteListLoadRunnable(FragmentFavoriteList_ fragmentFavoriteList_, boolean refreshed, HouseApi houseApi) {
        owner = fragmentFavoriteList_;
        this.refresh = refreshed;
        this.api = houseApi;
    }

    @Override
    public void run() {
        FragmentFavoriteList_.callSuperOnLoadFinished(owner, this.refresh, this.api);
    }
}
