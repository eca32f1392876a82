/*
 * Runnable that calls refreshData on the held ActivityBrowseTouch when run.
 */
package com.lanberio.home.activity.browse;

class TouchRefreshTask implements Runnable {

    final ActivityBrowseTouch touch;

    TouchRefreshTask(ActivityBrowseTouch touch) {
        this.touch = touch;
    }

    @Override
    public void run() {
        touch.refreshData();
    }
}
