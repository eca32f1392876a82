/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onEmptyClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeProfileClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeProfileClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onEmptyClick(view);
    }
}
