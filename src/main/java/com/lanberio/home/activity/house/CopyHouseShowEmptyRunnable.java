package com.lanberio.home.activity.house;

/**
 * Posts the showEmpty call of ActivityCopyHouse_ as a Runnable.
 */
class CopyHouseShowEmptyRunnable implements Runnable {
    final ActivityCopyHouse_ activity;

    CopyHouseShowEmptyRunnable(ActivityCopyHouse_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showEmpty();
    }
}
