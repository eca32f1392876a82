/*
 * Shows the become-owner layout and routes clicks by view id: back finishes this screen, and
 * upload opens the add-housing screen with isPass set to false.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.house.ActivityAddHousing_;

public class ToBeHouseOwnerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_be_owner_layout);
	}

	/**
	 * Views with other ids fall through the switch and do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtrack:
			finish();
			break;
		case R.id.upload_house:
			Intent startActivity = new Intent(this, ActivityAddHousing_.class);
			startActivity.putExtra("isPass", false);
			startActivity(startActivity);
			break;
		}

	}
}
