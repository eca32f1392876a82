package com.lanberio.home.activity.house;

/**
 * Posts the showLoading call of ActivityCopyHouse_ as a Runnable.
 */
class CopyHouseLoadRunnable implements Runnable {
    final ActivityCopyHouse_ activity;

    CopyHouseLoadRunnable(ActivityCopyHouse_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading();
    }
}
