/*
 * Runnable that holds a wallet bean and an exchange-rate bean, both captured at construction, and
 * passes them to superShowWalletInfo on the withdraw activity when it runs, so the pair reaches
 * another thread together.
 */
package com.lanberio.home.activity.wallet;

import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanWallet;

class WithdrawWalletRunnable implements Runnable {
    final ActivityWalletWithdraw_ activity;
    final BeanWallet wallet;
    final BeanExchangeRate rate;
    
    WithdrawWalletRunnable(final ActivityWalletWithdraw_  activity, final BeanWallet wallet, final BeanExchangeRate rate) {
        this.activity = activity;
        this.wallet = wallet;
        this.rate = rate;
    }
    
    @Override
    public void run() {
        activity.superShowWalletInfo(wallet, rate);
    }
}
