/*
 * Posted by ActivityWalletWithdraw_.showCurrencyDialog to the main handler; it runs the parent's
 * showCurrencyDialog with the stored flag.
 */
package com.lanberio.home.activity.wallet;

class CurrencyDialogRunnable
    implements Runnable
{

    final ActivityWalletWithdraw_ activity;
    final boolean refresh;

    CurrencyDialogRunnable(ActivityWalletWithdraw_ activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.superShowCurrencyDialog(refresh);
    }

}
