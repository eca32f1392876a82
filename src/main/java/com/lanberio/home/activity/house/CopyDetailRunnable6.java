package com.lanberio.home.activity.house;

/**
 * Deferred call into ActivityHmCopyDetail_ with no arguments.
 */
class CopyDetailRunnable6 implements Runnable {
    final ActivityHmCopyDetail_ activity;

    CopyDetailRunnable6(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHmCopyDetail_.access$6600(activity);
    }
}
