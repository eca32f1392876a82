/*
 * Handles a pick in the minimum-nights dialog by storing the chosen option in house.minNights and
 * showing it in minNightsView.
 */
package com.lanberio.home.activity.house;

import android.content.DialogInterface;

class AboutMinNightsDialogListener implements DialogInterface.OnClickListener {
    final ActivityHmDetailAbout activity;
    final String[] options;

    AboutMinNightsDialogListener(ActivityHmDetailAbout activity, String[] options) {
        super();
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into options, so options must hold the dialog's items in the
        // same order; Integer.valueOf turns "3" into 3 and throws NumberFormatException on
        // non-numeric text.
        activity.house.minNights = Integer.valueOf(options[which]);
        activity.minNightsView.setText("" + activity.house.minNights);
    }
}
