package com.lanberio.home.activity.house;

/**
 * Posts the hideLoading call of ActivityCopyHouse_ as a Runnable.
 */
class CopyHouseSyncRunnable implements Runnable {
    final ActivityCopyHouse_ activity;

    CopyHouseSyncRunnable(ActivityCopyHouse_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
