// Stand-in for the third-party push SDK, which no registry serves: no push service is started, so there is no client id and no message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, Class<?> serviceClass) {
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
	}

	public void stopService(Context context) {
	}

	/** Null: the device never registered with the push service. */
	public String getClientid(Context context) {
		return null;
	}

	/** False: there is no connection to send the feedback over. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return false;
	}
}
