/*
 * Handles a choice in the currency dialog: it stores the rate at the chosen position as
 * selectedRate and reloads the wallet for it, which refreshes the currency label, the hint and
 * maxWithdraw. Nothing happens when currencyRates is null or empty.
 */
package com.lanberio.home.activity.wallet;

import android.content.DialogInterface;

class CurrencyChoiceListener
    implements DialogInterface.OnClickListener
{

    final ActivityWalletWithdraw withdraw;

    CurrencyChoiceListener(ActivityWalletWithdraw withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        if ((withdraw.currencyRates!= null)&&(withdraw.currencyRates.size() > 0)) {
            withdraw.selectedRate = withdraw.currencyRates.get(pos);
            withdraw.loadExchangeRate(withdraw.selectedRate);
        }
    }

}
