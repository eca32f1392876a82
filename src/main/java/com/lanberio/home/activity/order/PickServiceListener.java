/*
 * Mirrors the airport pick adapter's selection on the chooser: each change re-shows the dialog_pos
 * label with a selection-dependent third argument and sets chooser.selected to match.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.adapter.AirportPickAdapter;

class PickServiceListener implements AirportPickAdapter.SelectionListener {

    final ActitvityAirportPickServiceChoose chooser;

    PickServiceListener(ActitvityAirportPickServiceChoose chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onSelectionChanged(boolean hasSelection) {
        if (hasSelection) {
            chooser.showError(chooser.getString(R.string.dialog_pos), -1, -507072);
            chooser.selected = true;
        } else {
            chooser.showError(chooser.getString(R.string.dialog_pos), -1, -6710887);
            chooser.selected = false;
        }
    }

}
