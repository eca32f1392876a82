/*
 * Dialog button listener that finishes the card payment activity whichever button index it
 * receives.
 */
package com.lanberio.home.activity.order;

import android.content.DialogInterface;

class VisaPayExitClickListener implements DialogInterface.OnClickListener {
    private final ActivityVisaPay owner;

    VisaPayExitClickListener(ActivityVisaPay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.finish();
    }
}
