/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onSettingClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeOrderClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeOrderClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onSettingClick(view);
    }
}
