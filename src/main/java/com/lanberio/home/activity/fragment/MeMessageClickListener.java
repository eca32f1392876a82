/*
 * Click listener for the Me fragment that passes the clicked view on to
 * homeMeFragment_.onInviteFriendTextClick and keeps no state of its own.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class MeMessageClickListener implements View.OnClickListener {
    final HomeMeFragment_ homeMeFragment_;

    MeMessageClickListener(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void onClick(View view) {
        homeMeFragment_.onInviteFriendTextClick(view);
    }
}
