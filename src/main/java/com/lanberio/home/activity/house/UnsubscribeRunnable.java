/*
 * Runnable that calls loadHouseExtra() on the unsubscribe-selection activity it holds when it
 * runs.
 */
package com.lanberio.home.activity.house;

class UnsubscribeRunnable implements Runnable {
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeRunnable(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void run() {
        unsubscribe.loadHouseExtra();
    }
}
