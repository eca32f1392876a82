package com.lanberio.home.activity.house;

import java.util.List;

/**
 * Carries the list to onHousesLoaded so the update can run later on another thread.
 */
class CopyHouseListRunnable implements Runnable {
    final ActivityCopyHouse_ activity;
    final List items;

    CopyHouseListRunnable(ActivityCopyHouse_ activity, List list) {
        super();
        this.activity = activity;
        items = list;
    }

    @Override
    public void run() {
        activity.onHousesLoaded(items);
    }
}
