/*
 * Registers through UserApi.registerWithThirdParty using the bind-phone activity's phone, code,
 * country code and third-party profile fields. It then posts what 100 to the activity's handler on
 * success, or what 200 carrying the failed UserApi.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class BindPhoneVerifyTask implements Runnable {
	final ActivityBindPhone activity;

	BindPhoneVerifyTask(ActivityBindPhone activity) {
		this.activity = activity;
	}

	public void run() {
		UserApi api = new UserApi();

		if (api.registerWithThirdParty(activity.phoneNumber, activity.verifyCode, activity.countryCode, activity.openId,
				activity.headImageUrl, activity.nickname, activity.unionId)) {
			Message.obtain(activity.handler, 100).sendToTarget();
		} else {
			Message.obtain(activity.handler, 200, api).sendToTarget();
		}
	}
}
