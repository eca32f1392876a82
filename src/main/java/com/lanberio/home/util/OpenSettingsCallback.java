/*
 * Responds to the settings button of a dialog by opening the system's manage-applications screen
 * and closing the activity that showed the dialog.
 */
package com.lanberio.home.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.lanberio.home.activity.view.CustomDialog;

final class OpenSettingsCallback implements CustomDialog.DialogButtonListener {

	final Activity activity;

	OpenSettingsCallback(Activity activity){
		this.activity = activity;
	}

	@Override
	public boolean onClick(CustomDialog dialog, int which) {
		try {
			// If no app can handle this intent, the exception is printed below and the activity is
			// not finished.
			Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			activity.startActivity(intent);
			activity.finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
