/*
 * Attached to the submit view in onViewChanged; it calls submit, which checks the amount before
 * starting the withdrawal.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class WithdrawSubmitListener
    implements View.OnClickListener
{

    final ActivityWalletWithdraw_ withdraw;

    WithdrawSubmitListener(ActivityWalletWithdraw_ withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public void onClick(View arg0) {
        withdraw.submit();
    }

}
