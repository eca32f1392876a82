/*
 * Click handler that dismisses the owning price fragment, allowing this even after the host has
 * saved its state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class DetailPriceDismissListener implements View.OnClickListener {
    final DetailPriceFragment owner;

    DetailPriceDismissListener(DetailPriceFragment detailPriceFragment) {
        owner = detailPriceFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
