/*
 * Forwards each click on the attached view to the wallet main activity's onBillClick, passing the
 * clicked view.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class WalletMainBillClickListener
    implements View.OnClickListener
{

    final ActivityWalletMain_ activity;

    WalletMainBillClickListener(ActivityWalletMain_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBillClick(arg0);
    }

}
