/*
 * Dialog listener that, for any button index, calls NetworkUtil.callPhone with the domestic_tel
 * string resource and false.
 */
package com.lanberio.home.activity.user;

import android.content.DialogInterface;

import com.lanberio.home.R;
import com.lanberio.home.util.NetworkUtil;

class ResetPasswordCallClickListener implements DialogInterface.OnClickListener {
	final ActivityUserResetPassword1 activity;

	ResetPasswordCallClickListener(ActivityUserResetPassword1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkUtil.callPhone(activity, activity.getString(R.string.domestic_tel), false);
	}
}
