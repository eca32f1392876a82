/*
 * Button handler for the delete dialog. Positive calls deleteHouseOnServer and then dismisses
 * deleteDialog, negative only dismisses it, and any other button is ignored.
 */
package com.lanberio.home.activity.house;

import android.content.DialogInterface;

class CopyDetailDialogListener implements DialogInterface.OnClickListener {
    final ActivityHmCopyDetail activity;

    CopyDetailDialogListener(ActivityHmCopyDetail activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // activity.deleteDialog must be set before either button is pressed, because both branches
        // dismiss it.
        case DialogInterface.BUTTON_POSITIVE:
            activity.deleteHouseOnServer();
            activity.deleteDialog.dismiss();
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            activity.deleteDialog.dismiss();
            break;
        default:
            break;
        }
    }
}
