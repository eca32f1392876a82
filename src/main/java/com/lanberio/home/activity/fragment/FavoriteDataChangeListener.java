package com.lanberio.home.activity.fragment;

import com.lanberio.home.state.AccountManager;

/**
 * Redraws the favorites list when a collect change with type 10086 arrives.
 */
class FavoriteDataChangeListener implements AccountManager.CollectListener {
    final FragmentFavoriteList owner;

    FavoriteDataChangeListener(FragmentFavoriteList fragmentFavoriteList) {
        owner = fragmentFavoriteList;
    }

    @Override
    public void onCollectChanged(int type, boolean set, int id) {
        // Skips the redraw when the fragment is detached or has no adapter yet; set and id are not
        // read.
        if (10086 == type && owner.isAdded() && owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }

}
