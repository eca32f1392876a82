/*
 * WebViewClient that calls showDefaultLocation on its ActivityHmDetailLocation owner each time a
 * page finishes loading, whatever the URL.
 */
package com.lanberio.home.activity.house;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LocationWebViewClient extends WebViewClient {

	final ActivityHmDetailLocation owner;

	LocationWebViewClient(ActivityHmDetailLocation activityhmdetaillocation)
	{
		super();
		owner = activityhmdetaillocation;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.showDefaultLocation();
	}
}
