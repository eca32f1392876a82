/*
 * Forwards clicks to the date filter fragment's onCloseClick and passes the clicked view through
 * unchanged.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class DateFilterCheckOutClickListener implements View.OnClickListener {
    final HouseFilterDateFragment_ host;

    DateFilterCheckOutClickListener(HouseFilterDateFragment_ fragment_) {
        host = fragment_;
    }

    @Override
    public void onClick(View v) {
        host.onCloseClick(v);
    }
}
