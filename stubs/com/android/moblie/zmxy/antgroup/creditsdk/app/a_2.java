// Stand-in for the credit-score authorisation SDK, which no registry serves: the SDK's entry object (obfuscated name); no authorisation can be made, so every request answers not authorised (cancelled).
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class a_2 {

	private static a_2 instance;

	private a_2(Context context) {
	}

	/** Gets or creates the shared instance. */
	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2(context.getApplicationContext());
		}
		return instance;
	}

	/** Drops the shared instance. */
	public static synchronized void a() {
		instance = null;
	}

	/** Starts an authorisation; it is never granted. */
	public void a(Activity activity, String appId, String scene, String params, String sign,
			Map<String, String> extParams, i listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
