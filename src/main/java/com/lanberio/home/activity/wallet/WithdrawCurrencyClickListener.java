/*
 * Attached to the currency row in onViewChanged; it calls onCurrencyClick, which checks the
 * network before loading the list.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class WithdrawCurrencyClickListener
    implements View.OnClickListener
{

    final ActivityWalletWithdraw_ withdraw;

    WithdrawCurrencyClickListener(ActivityWalletWithdraw_ withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public void onClick(View arg0) {
        withdraw.onCurrencyClick();
    }

}
