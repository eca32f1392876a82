/*
 * When run, passes the stored wallet and tag to the wallet main activity's superOnWalletLoaded, on
 * whichever thread runs it.
 */
package com.lanberio.home.activity.wallet;

import com.lanberio.home.bean.BeanWallet;

class WalletUpdateRunnable
    implements Runnable
{

    final ActivityWalletMain_ activity;
    final BeanWallet wallet;
    final String tag;

    WalletUpdateRunnable(ActivityWalletMain_ activity, BeanWallet wallet, String tag) {
        this.activity = activity;
        this.wallet = wallet;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.superOnWalletLoaded(wallet, tag);
    }

}
