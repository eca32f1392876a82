/*
 * Forwards clicks on its view to the date filter fragment's onStartTabClick; the clicked view is
 * never read.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class DateFilterResetClickListener implements View.OnClickListener{
    final HouseFilterDateFragment_ host;

    DateFilterResetClickListener(HouseFilterDateFragment_ fragment_) {
        host = fragment_;
    }

    @Override
    public void onClick(View v) {
        host.onStartTabClick();
    }
}
