/*
 * Submits the pickup service through HouseApi and reports to the activity's handler: 259 on
 * success, or 258 carrying the API error text on failure.
 */
package com.lanberio.home.activity.house;

import android.os.Message;

import com.lanberio.home.api.HouseApi;

class CompsePickupSubmitRunnable implements Runnable{

	final ActivityCompsePickupService service;
	final boolean flag;
	final boolean flag2;

	CompsePickupSubmitRunnable(ActivityCompsePickupService service,boolean flag,boolean flag2) {
		this.service=service;
		this.flag = flag;
		this.flag2 = flag2;
	}

	@Override
	public void run() {
		HouseApi api = new HouseApi(0);
		// When flag is true, setAirportTransferInfo is called on pickupService and flag2 is passed
		// along. When it is false, addAirportTransferInfo is called with the house id, the airport
		// id and the entered fields.
		boolean result = flag
				? api.setAirportTransferInfo(service.pickupService, true, flag2)
				: api.addAirportTransferInfo(
				service.house.id, service.airport.getId(), service.modelType,
				service.peopleNum, service.singleWayPrice, service.roundTripPrice);
		if (result)
		{
			Message.obtain(service.handler, 259).sendToTarget();
		}
		else
		{
			Message.obtain(service.handler, 258, 
					api.getErrorMessage()).sendToTarget();
		}
	}
}
