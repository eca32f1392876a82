/*
 * Runnable that, when run, passes its ActivityHmCopyDetail_ to the static helper
 * ActivityHmCopyDetail_.access$4300.
 */
package com.lanberio.home.activity.house;

class CopyDetailRefreshStatusIconsRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;

    CopyDetailRefreshStatusIconsRunnable(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$4300(activity);
    }
}
