/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onCollectionClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeHeaderClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeHeaderClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onCollectionClick(view);
    }
}
