/*
 * Forwards clicks to the date filter fragment's onNoopClick and passes the clicked view through
 * unchanged.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class DateFilterCheckInClickListener implements View.OnClickListener {
    final HouseFilterDateFragment_ host;

    DateFilterCheckInClickListener(HouseFilterDateFragment_ fragment_) {
        host = fragment_;
    }

    @Override
    public void onClick(View v) {
        host.onNoopClick(v);
    }
}
