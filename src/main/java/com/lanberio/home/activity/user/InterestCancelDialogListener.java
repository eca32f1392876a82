/*
 * Dialog button listener that closes the interest screen and returns false, with no other effect.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.activity.view.CustomDialog;

class InterestCancelDialogListener implements CustomDialog.DialogButtonListener {
    final IntrestSelectActivity activity;

    InterestCancelDialogListener(IntrestSelectActivity intrestselectactivity) {
        activity = intrestselectactivity;
    }

    @Override
    public boolean onClick(CustomDialog customdialog, int i) {
        activity.finish();
        return false;
    }
}
