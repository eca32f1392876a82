/*
 * Captures a success flag and a message at construction, then passes both to
 * activity.showPayResult when run.
 */
package com.lanberio.home.activity.me;

class PayPalRunnable implements Runnable {
    final ActivityPayPal_ activity;
    final boolean enabled;
    final String message;

    PayPalRunnable(ActivityPayPal_ activity, boolean enabled, String message) {
        this.activity = activity;
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showPayResult(enabled, message);
    }
}
