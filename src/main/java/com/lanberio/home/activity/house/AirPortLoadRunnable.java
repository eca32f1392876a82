/*
 * Loads the house's airport-transfer list through HouseApi into pickServices, then sends message
 * 256 to the activity's handler.
 */
package com.lanberio.home.activity.house;

import android.os.Message;

import com.lanberio.home.api.HouseApi;

class AirPortLoadRunnable implements Runnable{
	final ActivityAirPortPickUpService service;
	AirPortLoadRunnable(ActivityAirPortPickUpService service) {
		this.service=service;
	}

	@Override
	public void run() {
		HouseApi api=new HouseApi(0);
		// This is assigned before the message is sent, so AirPortHandler reads the new list.
		service.pickServices=api.loadAirportTransferList(service.house.id, service.house.currency);
		Message.obtain(service.handler, 256, api.getErrorMessage()).sendToTarget();
	}
}
