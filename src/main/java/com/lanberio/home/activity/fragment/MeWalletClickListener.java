/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onTenantOrderClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeWalletClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeWalletClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onTenantOrderClick(view);
    }
}
