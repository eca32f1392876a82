/*
 * Opens ActivityAirPortPickUpService for this screen's house, ignoring fast repeated taps.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.TimeUtil;

class OtherServiceClickListener implements View.OnClickListener{
	final ActivityOtherService service;
	OtherServiceClickListener(ActivityOtherService service){
		this.service=service;
	}
	@Override
	public void onClick(View v) {
		if(!TimeUtil.isFastClick(v)){
			Intent intent=new Intent(service,ActivityAirPortPickUpService.class);
			// The house extra is read from this activity's own intent and forwarded. A value that
			// is not a BeanHouseV2 makes the cast throw, while null passes through.
			intent.putExtra("house", (BeanHouseV2)service.getIntent().getSerializableExtra("house"));
			service.startActivity(intent);
		}
		
	}
	
}
