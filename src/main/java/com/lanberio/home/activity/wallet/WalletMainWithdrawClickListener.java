/*
 * Forwards each click on the attached view to the wallet main activity's onWithdrawClick, passing
 * the clicked view.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class WalletMainWithdrawClickListener
    implements View.OnClickListener
{

    final ActivityWalletMain_ activity;

    WalletMainWithdrawClickListener(ActivityWalletMain_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onWithdrawClick(arg0);
    }

}
