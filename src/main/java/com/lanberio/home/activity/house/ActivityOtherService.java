/*
 * Screen that inflates other_service_layout through BaseActivity.setContentLayout and sets its
 * title from the other_service string. Clicks on the airport pickup row go to an
 * OtherServiceClickListener bound to this activity.
 */
package com.lanberio.home.activity.house;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;

public class ActivityOtherService extends BaseActivity {

	LinearLayout airportPickupLayout;

	private View.OnClickListener clickListener = new OtherServiceClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.other_service_layout, 1);
		
		// This has to run after setContentLayout, because findViewById finds the row only once the
		// layout is inflated.
		airportPickupLayout = (LinearLayout) findViewById(R.id.ll_airport_pickup);
		airportPickupLayout.setOnClickListener(clickListener);
		setTitleText(getString(R.string.other_service));
	}
}
