/*
 * WebChromeClient that answers every geolocation permission prompt by granting the requesting
 * origin access without retaining the grant (invoke with allow true, retain false), and then also
 * passes the prompt to the base class.
 */
package com.lanberio.home.activity.house;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class LocationChromeClient extends WebChromeClient {

	final ActivityHmDetailLocation owner;

	LocationChromeClient(ActivityHmDetailLocation activityhmdetaillocation)
	{
		super();
		owner = activityhmdetaillocation;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
