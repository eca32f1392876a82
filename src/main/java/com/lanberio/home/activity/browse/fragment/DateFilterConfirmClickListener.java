/*
 * Forwards clicks to the date filter fragment's onConfirmClick; the clicked view is ignored, so
 * any view can share it.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

class DateFilterConfirmClickListener implements View.OnClickListener{
    final HouseFilterDateFragment_ host;

    DateFilterConfirmClickListener(HouseFilterDateFragment_ fragment_) {
        host = fragment_;
    }

    @Override
    public void onClick(View v) {
        host.onConfirmClick();
    }
}
