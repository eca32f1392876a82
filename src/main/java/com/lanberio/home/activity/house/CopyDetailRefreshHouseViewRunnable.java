/*
 * Runnable that, when run, passes its ActivityHmCopyDetail_ to the static helper
 * ActivityHmCopyDetail_.access$6600.
 */
package com.lanberio.home.activity.house;

class CopyDetailRefreshHouseViewRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;

    CopyDetailRefreshHouseViewRunnable(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$6600(activity);
    }
}
