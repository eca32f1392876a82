/*
 * Forwards any dialog button press, whatever whichButton is, to activity.onDialogConfirm() and
 * returns false to CustomDialog.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.activity.view.CustomDialog;

class MaimaiBindDialogListener implements CustomDialog.DialogButtonListener {
    final MaimaiBindSuccessActivity activity;

    MaimaiBindDialogListener(MaimaiBindSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(CustomDialog dialog, int whichButton) {
        activity.onDialogConfirm();
        return false;
    }
}
