package com.lanberio.home.activity.wallet;

import android.view.View;

/**
 * Forwards clicks to onCollectionAccountClick with the clicked view.
 */
class WalletMainFirstClickListener
    implements View.OnClickListener
{

    final ActivityWalletMain_ activity;

    WalletMainFirstClickListener(ActivityWalletMain_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onCollectionAccountClick(arg0);
    }

}
