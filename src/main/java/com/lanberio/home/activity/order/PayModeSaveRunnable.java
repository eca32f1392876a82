/*
 * Captures a flag and a text at construction and passes both to savePayMode on the pay mode
 * activity when run.
 */
package com.lanberio.home.activity.order;

class PayModeSaveRunnable implements Runnable {
    private final ActivitySelectePayMode_ owner;
    private final boolean flag;
    private final String text;

    PayModeSaveRunnable(ActivitySelectePayMode_ owner, boolean flag, String text) {
        this.owner = owner;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        owner.savePayMode(flag, text);
    }
}
