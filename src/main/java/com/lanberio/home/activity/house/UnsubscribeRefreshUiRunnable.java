/*
 * Runnable that calls refreshUi() on the unsubscribe-selection activity it holds when it runs.
 */
package com.lanberio.home.activity.house;

class UnsubscribeRefreshUiRunnable implements Runnable {
    final ActivityHmSelectUnsubscribe_ unsubscribe;

    UnsubscribeRefreshUiRunnable(ActivityHmSelectUnsubscribe_ activity) {
        super();
        unsubscribe = activity;
    }

    @Override
    public void run() {
        unsubscribe.refreshUi();
    }
}
