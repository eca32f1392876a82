/*
 * Keeps one search-result row in step with collect changes that AccountManager reports, setting
 * both the stored item's isCollect flag and its check box from the reported state.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.state.AccountManager;

class CollectStateListener implements AccountManager.CollectListener {
    final SearchResultFragment host;

    CollectStateListener(SearchResultFragment fragment) {
        host = fragment;
    }

    @Override
    public void onCollectChanged(int type, boolean isCollected, int id) {
        // This only reacts when type is TYPE_COMPOUND and an item was opened through collectHouse.
        if (AccountManager.TYPE_COMPOUND == type && host.rankCheckBox != null && host.selectedHouse != null) {
            // The flag is stored as the string "1" or "0", not as a boolean.
            if (isCollected) {
                host.selectedHouse.isCollect = "1";
            } else {
                host.selectedHouse.isCollect = "0";
            }
            host.rankCheckBox.setChecked(isCollected);
        }
    }
}
