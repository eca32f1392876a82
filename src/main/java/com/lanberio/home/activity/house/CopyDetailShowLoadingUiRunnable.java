/*
 * Runnable that, when run, passes its ActivityHmCopyDetail_ to the static helper
 * ActivityHmCopyDetail_.access$6400.
 */
package com.lanberio.home.activity.house;

class CopyDetailShowLoadingUiRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;

    CopyDetailShowLoadingUiRunnable(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$6400(activity);
    }
}
