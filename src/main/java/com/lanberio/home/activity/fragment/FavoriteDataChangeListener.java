package com.lanberio.home.activity.fragment;

import com.lanberio.home.state.AccountManager;

/**
 * Redraws the favorites list when a collect change with flag 10086 arrives.
 */
class FavoriteDataChangeListener implements AccountManager.CollectListener {
    final FragmentFavoriteList owner;

    FavoriteDataChangeListener(FragmentFavoriteList fragmentFavoriteList) {
        owner = fragmentFavoriteList;
    }

    @Override
    public void onCollectChanged(int flag, boolean success, int token) {
        // Skips the redraw when the fragment is detached or has no adapter yet; success and token
        // are not read.
        if (10086 == flag && owner.isAdded() && owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }

}
