/*
 * Forwards each click on the attached view to the wallet main activity's onCollectionAccountClick,
 * passing the clicked view along.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class WalletMainCollectionAccountClickListener
    implements View.OnClickListener
{

    final ActivityWalletMain_ activity;

    WalletMainCollectionAccountClickListener(ActivityWalletMain_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onCollectionAccountClick(arg0);
    }

}
