package com.lanberio.home.activity.house;

/**
 * Posts the hideEmpty call of ActivityCopyHouse_ as a Runnable.
 */
class CopyHouseSaveRunnable implements Runnable {
    final ActivityCopyHouse_ activity;

    CopyHouseSaveRunnable(ActivityCopyHouse_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideEmpty();
    }
}
