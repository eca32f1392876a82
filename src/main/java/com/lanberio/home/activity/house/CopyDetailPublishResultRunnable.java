/*
 * Runnable that keeps a boolean from construction and, when run, passes it with the activity to
 * ActivityHmCopyDetail_.access$5600.
 */
package com.lanberio.home.activity.house;

class CopyDetailPublishResultRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;
    final boolean flag;

    CopyDetailPublishResultRunnable(ActivityHmCopyDetail_ activity, boolean z) {
        super();
        this.activity = activity;
        flag = z;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$5600(activity, flag);
    }
}
