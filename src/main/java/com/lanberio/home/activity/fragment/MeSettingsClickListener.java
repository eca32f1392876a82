/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onBecomeOwnerClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeSettingsClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeSettingsClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onBecomeOwnerClick(view);
    }
}
