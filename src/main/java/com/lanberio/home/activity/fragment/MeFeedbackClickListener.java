/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onHouseManageClick and keeps no state.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeFeedbackClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeFeedbackClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onHouseManageClick(view);
    }
}
