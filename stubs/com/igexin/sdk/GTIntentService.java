// Stand-in for the third-party push SDK, which no registry serves: the service the push messages are handed to; with no push connection it never gets any.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Intent;

public abstract class GTIntentService extends IntentService {

	public GTIntentService() {
		super("GTIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
