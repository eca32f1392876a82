package com.lanberio.home.activity.fragment;

import com.lanberio.home.state.AccountManager;

/**
 * Redraws the favorites list when a collect change with TYPE_FAVORITE arrives.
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
        if (AccountManager.TYPE_FAVORITE == type && owner.isAdded() && owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }

}
