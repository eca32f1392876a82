/*
 * Runnable that keeps an int position from construction and, when run, passes it with the activity
 * to ActivityHmCopyDetail_.access$4800.
 */
package com.lanberio.home.activity.house;

class CopyDetailRefreshPublishButtonsRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;
    final int position;

    CopyDetailRefreshPublishButtonsRunnable(ActivityHmCopyDetail_ activity, int i) {
        super();
        this.activity = activity;
        position = i;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$4800(activity, position);
    }
}
