/*
 * Screen with an add-and-subtract counter for the room number; it receives a house and an editable
 * flag as extras. The counter starts at 1, and its change listener does nothing. Save returns
 * RESULT_OK with the house extra as it was received; back finishes without setting a result.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 
 * 设置房间号
 * 
 */
@EActivity(R.layout.activity_hm_set_house_num)
public class ActivityHmSetHouseNum extends ActivityBase {

	@Extra
	BeanHouseV2 house;
	@Extra
	boolean editable;
	@ViewById
	AddAndSubView houseNumView;

	@AfterViews
	void setupNumberView() {
		// Starts at 1 whatever house was passed in.
		houseNumView.setInitValue(1);
		houseNumView.setListener(new AddAndSubView.NumberChangeListener() {

			@Override
			public void onValueChanged(int value) {

			}
		});
	}

	/**
	 * Lets the counter change only while the screen is editable.
	 */
	@UiThread
	void refreshUi() {
		houseNumView.setEnabled(editable);
	}

	@Click
	void onSaveClick() {
		Intent intent = new Intent();
		intent.putExtra(ActivityHmSetHouseNum_.HOUSE_EXTRA, house);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Click
	void onBackClick() {
		finish();
	}
}
