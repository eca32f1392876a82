/*
 * Broadcast receiver that updates its ActivityHmDetailLocation owner by intent action. The
 * state-selection action stores the BeanState sent under the "bean" extra and redraws the default
 * location and address text. The service success action reloads saved coordinates. Every other
 * action, including the failure one, changes nothing.
 */
package com.lanberio.home.activity.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanberio.home.bean.BeanState;

class LocationStateReceiver extends BroadcastReceiver {

	final ActivityHmDetailLocation owner;

	LocationStateReceiver(ActivityHmDetailLocation activityhmdetaillocation)
	{
		super();
		owner = activityhmdetaillocation;
	}

	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if("com.lanberio.home.activity.hm.select_state_info".equals(action))
		{
			// addressState is assigned first so the two calls after it run with the newly selected
			// state already in place.
			owner.addressState = (BeanState)intent.getSerializableExtra("bean");
			owner.showDefaultLocation();
			owner.updateAddressText(true);
		} else
		if("com.lanberio.home.activity.LocationService.success".equals(action))
		{
			owner.loadSavedCoordinates();
		} else
		{
			"com.lanberio.home.activity.LocationService.faild".equals(action);
		}
	}

}
