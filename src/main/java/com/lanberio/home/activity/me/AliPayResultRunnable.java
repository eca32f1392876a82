/*
 * Stores a success flag and a message at construction. When run, it hands both, together with the
 * activity, to ActivityAliPay_.access$4800.
 */
package com.lanberio.home.activity.me;

class AliPayResultRunnable implements Runnable {
    private final ActivityAliPay_ activity;
    private final boolean success;
    private final String message;

    AliPayResultRunnable(ActivityAliPay_ activity, boolean success, String message) {
        this.activity = activity;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityAliPay_.access$4800(activity, success, message);
    }
}
