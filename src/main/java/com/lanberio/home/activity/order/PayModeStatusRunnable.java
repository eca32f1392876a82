/*
 * Captures a text at construction and passes it to showStatus on the pay mode activity when run.
 */
package com.lanberio.home.activity.order;

class PayModeStatusRunnable implements Runnable {
    private final ActivitySelectePayMode_ owner;
    private final String text;

    PayModeStatusRunnable(ActivitySelectePayMode_ owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.showStatus(text);
    }
}
