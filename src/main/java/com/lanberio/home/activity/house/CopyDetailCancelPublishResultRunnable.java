/*
 * Runnable that keeps a boolean given at construction and, when run, passes it with the activity
 * to ActivityHmCopyDetail_.access$6700.
 */
package com.lanberio.home.activity.house;

class CopyDetailCancelPublishResultRunnable implements Runnable {
    final ActivityHmCopyDetail_ activity;
    final boolean flag;

    CopyDetailCancelPublishResultRunnable(ActivityHmCopyDetail_ activity, boolean z) {
        super();
        this.activity = activity;
        flag = z;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$6700(activity, flag);
    }
}
