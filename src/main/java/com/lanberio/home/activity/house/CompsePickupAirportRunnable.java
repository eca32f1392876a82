/*
 * Loads airports and car model options for the house's country, province and city into the
 * activity's lists. It then reports to the activity's handler with message 256 on success, or 257
 * with the error code as arg1 and the error text as obj.
 */
package com.lanberio.home.activity.house;

import android.os.Message;

import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanAirport;

class CompsePickupAirportRunnable implements Runnable{

	final ActivityCompsePickupService service;
	CompsePickupAirportRunnable(ActivityCompsePickupService service) {
		this.service=service;
	}

	@Override
	public void run() {
		HouseApi api = new HouseApi(0);
		boolean result = api.loadAirportAndModelTypes(
				service.house.countryId, service.house.provinceId, service.house.cityId,
				service.carTypes, service.airports, service.guysNums);
		if (result)
		{
			// Names are appended in airport order, and airportNames is not cleared first.
			for (BeanAirport airport : service.airports)
			{
				service.airportNames.add(airport.getAirportName());
			}

			Message.obtain(service.handler, 256).sendToTarget();
		}
		else
		{
			Message.obtain(service.handler, 257, 
					api.getErrorCode(), 0, api.getErrorMessage()).sendToTarget();
		}
	}
}
