/*
 * Runnable that builds a javascript: URL calling setMapsByLatlng with the latitude and longitude
 * of the bridge's location and loads it into that location's webView.
 */
package com.lanberio.home.activity.house;

class LocationMapUpdater implements Runnable {

	final com.lanberio.home.activity.house.ActivityHmDetailLocation.MapJsBridge owner;

	LocationMapUpdater(com.lanberio.home.activity.house.ActivityHmDetailLocation.MapJsBridge mapjsbridge)
	{
		owner = mapjsbridge;
	}

	public void run()
	{
		// Values are read when run executes, not when it is built, so later coordinate changes are
		// used; for example, latitude 1.5 and longitude 2.0 appended as doubles give
		// javascript:setMapsByLatlng(1.5,2.0).
		StringBuilder javascriptBuilder = new StringBuilder();
		javascriptBuilder.append("javascript:setMapsByLatlng(");
		javascriptBuilder.append(owner.location.latitude);
		javascriptBuilder.append(",");
		javascriptBuilder.append(owner.location.longitude);
		javascriptBuilder.append(")");
		owner.location.webView.loadUrl(javascriptBuilder.toString());
	}
}
