// Stand-in for the third-party push SDK, which no registry serves: the service the SDK keeps its push connection in; with no connection it does nothing and binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
