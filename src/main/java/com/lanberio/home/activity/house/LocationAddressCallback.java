/*
 * WebView value callback that casts each received value to String and hands it, through
 * setAddress, to onLocationResult on its ActivityHmDetailLocation owner.
 */
package com.lanberio.home.activity.house;

import android.webkit.ValueCallback;

class LocationAddressCallback implements ValueCallback {

	final ActivityHmDetailLocation owner;

	LocationAddressCallback(ActivityHmDetailLocation activityhmdetaillocation)
	{
		owner = activityhmdetaillocation;
	}

	@Override
	public void onReceiveValue(Object value)
	{
		// A null value casts to null and reaches onLocationResult as null, while any non-String
		// value makes this cast throw ClassCastException.
		setAddress((String) value);
	}

	public void setAddress(String address) {
		owner.onLocationResult(address);
	}


}
