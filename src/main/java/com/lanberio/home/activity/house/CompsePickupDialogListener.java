/*
 * Dialog button handler that dismisses the dialog, marks the service as changed and calls
 * submit(true, true), then returns true.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.activity.view.CustomDialog;

class CompsePickupDialogListener implements CustomDialog.DialogButtonListener{

	final ActivityCompsePickupService service;

	CompsePickupDialogListener(ActivityCompsePickupService service) {
		this.service = service;
	}

	@Override
	public boolean onClick(CustomDialog dialog, int index) {
		dialog.dismiss();
		service.changed=true;
		service.submit(true,true);
		return true;
	}

}
