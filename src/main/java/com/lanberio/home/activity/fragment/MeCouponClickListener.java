/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onRedPacketClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeCouponClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeCouponClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onRedPacketClick(view);
    }
}
