/*
 * Asks UserApi for a type-3 verification code for the bind-phone activity's number, between
 * showLoading and hideLoading. It then posts what 300 on success, or what 400 carrying the UserApi
 * on failure.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class PhoneCodeSendTask implements Runnable {
	final ActivityBindPhone activity;

	PhoneCodeSendTask(ActivityBindPhone activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showLoading();
		boolean bRet = false;
		UserApi api = new UserApi();
		bRet = api.requestVeriCode(activity.phoneNumber, 3, activity.countryCode);
		if (!bRet && activity.phoneNumber.startsWith("0") && activity.isSpecialPrefix(activity.countryCode)) {// 去掉号码的前导0后重试
			// Writes the zero-stripped number back to the activity before the single retry, so
			// "0012345" becomes "12345" there too.
			activity.phoneNumber = activity.phoneNumber.replaceAll("^0*", "");
			bRet = api.requestVeriCode(activity.phoneNumber, 3, activity.countryCode);
		}
		if (bRet) {
			Message.obtain(activity.handler, 300)
					.sendToTarget();
		} else {
			Message.obtain(activity.handler, 400, api)
					.sendToTarget();
		}
		activity.hideLoading();
	}
}
