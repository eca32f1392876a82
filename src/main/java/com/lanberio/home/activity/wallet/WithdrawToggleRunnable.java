/*
 * Runnable that takes a boolean fixed at construction to superOnWithdrawResult on the withdraw
 * activity, on whichever thread runs it.
 */
package com.lanberio.home.activity.wallet;

class WithdrawToggleRunnable implements Runnable {
    final ActivityWalletWithdraw_ activity;
    final boolean enabled;
    
    WithdrawToggleRunnable(ActivityWalletWithdraw_ activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
    
    @Override
    public void run() {
        activity.superOnWithdrawResult(enabled);
    }
}
