/*
 * Forwards clicks on its view to the date filter fragment's onClearAllClick; the clicked view
 * itself is never read.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class DateFilterCancelClickListener implements View.OnClickListener{
    final HouseFilterDateFragment_ host;

    DateFilterCancelClickListener(HouseFilterDateFragment_ fragment_) {
        host = fragment_;
    }

    @Override
    public void onClick(View v) {
        host.onClearAllClick();
    }
}
