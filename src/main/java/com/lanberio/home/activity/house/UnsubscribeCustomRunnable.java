package com.lanberio.home.activity.house;

/**
 * Posted task that passes the save outcome to the superclass onSaveResult.
 */
class UnsubscribeCustomRunnable implements Runnable {
    final ActivityHmUnsubscribeCustom_ custom;
    final boolean flag;

    UnsubscribeCustomRunnable(ActivityHmUnsubscribeCustom_ activity, boolean flag) {
        super();
        custom = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        ActivityHmUnsubscribeCustom_.accessOnSaveResult(custom, flag);
    }
}
