/*
 * Handles message 256, which follows the airport-transfer load. It runs on this handler's looper
 * thread, hides loading and shows the loaded services in the activity's adapter.
 */
package com.lanberio.home.activity.house;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.util.ToastUtil;

class AirPortHandler extends Handler{
	final ActivityAirPortPickUpService service;

	AirPortHandler(ActivityAirPortPickUpService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 256){
			service.hideLoading();
			// Null services mark a failed load, and obj then holds the API error text to toast.
			if (service.pickServices != null) {
				service.adapter.setServices(service.pickServices);
				service.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showTextToast(service, (CharSequence)msg.obj);
			}
		}
	}
}
