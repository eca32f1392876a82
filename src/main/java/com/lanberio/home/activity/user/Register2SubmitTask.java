/*
 * Submits the activity's nickname, headUrl and gender, plus the built content string, through
 * completeProfile. It posts what 20 on success, or what 21 carrying the API's error message.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class Register2SubmitTask implements Runnable {
	final ActivityUserRegister2 activity;
	final StringBuilder content;

	Register2SubmitTask(ActivityUserRegister2 activity, StringBuilder content) {
		this.activity = activity;
		this.content = content;
	}

	public void run() {
		UserApi api = new UserApi();
		if (api.completeProfile(activity.nickname, activity.headUrl, activity.gender, content.toString())) {
			Message.obtain(activity.handler, 20).sendToTarget();
		} else {
			Message.obtain(activity.handler, 21, api.getErrorMessage()).sendToTarget();
		}
	}
}
