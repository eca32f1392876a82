/*
 * Dialog button listener that saves the current labels by passing their toString() form to
 * saveInterests. It does nothing when labels is null and returns false in both cases.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.activity.view.CustomDialog;

class InterestClearDialogListener implements CustomDialog.DialogButtonListener {
    final IntrestSelectActivity activity;

    InterestClearDialogListener(IntrestSelectActivity intrestselectactivity) {
        activity = intrestselectactivity;
    }

    @Override
    public boolean onClick(CustomDialog customdialog, int i) {
        if (activity.labels != null) {
            activity.saveInterests(activity.labels.toString());
        }
        return false;
    }
}
