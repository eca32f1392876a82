/*
 * Fetches the interest list into the activity's interestList field, then posts what 18 so the
 * handler decides whether to show it.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class Register2ProfileTask implements Runnable {
	final ActivityUserRegister2 activity;

	Register2ProfileTask(ActivityUserRegister2 activity) {
		this.activity = activity;
	}

	public void run() {
		UserApi api = new UserApi();
		activity.interestList = api.getInterests();
		Message.obtain(activity.handler, 18).sendToTarget();
	}
}
