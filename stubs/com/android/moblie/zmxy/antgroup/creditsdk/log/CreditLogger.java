// Stand-in for the credit-score authorisation SDK, which no registry serves: its logger, here writing to the Android log.
package com.android.moblie.zmxy.antgroup.creditsdk.log;

import android.util.Log;

public class CreditLogger {

	private static final CreditLogger INSTANCE = new CreditLogger();

	public static CreditLogger getInstance() {
		return INSTANCE;
	}

	public void info(String tag, String message) {
		Log.i(tag, message);
	}

	public void error(String tag, String message) {
		Log.e(tag, message);
	}
}
