/*
 * Creates a VerifyApi on the activity, stores the verify-code URL for its loginType in imageUrl,
 * then sends message 1 to the activity's handler.
 */
package com.lanberio.home.activity.house;

import android.os.Message;

import com.lanberio.home.api.VerifyApi;

class LoginTokenRunnable implements Runnable {
	final Activity3rdPlatformLogin activity;

	LoginTokenRunnable(Activity3rdPlatformLogin activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.apiResult = new VerifyApi();
		activity.imageUrl = activity.apiResult.getVerifyCodeUrl(activity.loginType);
		// This is sent last so that apiResult and imageUrl are already set when the handler
		// processes message 1.
		Message.obtain(activity.handler, 1).sendToTarget();
	}
}
