/*
 * Runnable that keeps a boolean from construction and, when run, passes it with the activity to
 * ActivityHmCopyDetail_.access$6500.
 */
package com.lanberio.home.activity.house;

class CopyDetailDeleteResultRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;
    final boolean flag;

    CopyDetailDeleteResultRunnable(ActivityHmCopyDetail_ activity, boolean z) {
        super();
        this.activity = activity;
        flag = z;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$6500(activity, flag);
    }
}
