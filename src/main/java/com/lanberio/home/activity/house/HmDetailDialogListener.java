/*
 * Button handler for the house detail delete dialog. Positive calls deleteHouse and then dismisses
 * deleteDialog, negative only dismisses it, and other button values are ignored.
 */
package com.lanberio.home.activity.house;

import android.content.DialogInterface;

class HmDetailDialogListener implements DialogInterface.OnClickListener {
	final ActivityHmDetail activity;

    HmDetailDialogListener(ActivityHmDetail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// Both branches use activity.deleteDialog, so it must be assigned before a button can
			// be pressed.
			activity.deleteHouse();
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
