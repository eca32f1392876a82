/*
 * Runnable that calls refreshPayMode on the pay mode activity when it is run.
 */
package com.lanberio.home.activity.order;

class PayModeRefreshRunnable implements Runnable {
    private final ActivitySelectePayMode_ owner;

    PayModeRefreshRunnable(ActivitySelectePayMode_ owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshPayMode();
    }
}
