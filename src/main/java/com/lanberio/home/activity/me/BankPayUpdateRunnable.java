/*
 * Packages a boolean and a message into a Runnable that, when run, calls
 * ActivityBankPay_.access$4800 with both, so the call can be posted for later.
 */
package com.lanberio.home.activity.me;

class BankPayUpdateRunnable implements Runnable {
    final ActivityBankPay_ activity;
    final boolean flag;
    final String message;

    BankPayUpdateRunnable(ActivityBankPay_ activity, boolean flag, String message) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityBankPay_.access$4800(this.activity, this.flag, this.message);
    }
}
