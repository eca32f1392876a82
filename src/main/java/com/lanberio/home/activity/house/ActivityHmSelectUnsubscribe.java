/*
 * Lets the user choose between standard and custom unsubscribe terms for the house passed in as an
 * extra. Two check marks show the active type, driven by the house's isCustomedPolicy (0 for
 * standard, 1 for custom). Choosing a row opens the editable standard-terms detail (request 200)
 * or the custom editor (request 100). A RESULT_OK reply replaces the held house with the returned
 * one and moves the check mark. Back, the back button and every pause each set RESULT_OK without a
 * data intent.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.ActivityBase;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 
 * 选择退租条款类型
 * 
 */
@EActivity(R.layout.activity_activity_hm_select_unsubscribe)
public class ActivityHmSelectUnsubscribe extends ActivityBase {
	public static final String TAG = "ActivityHmSelectUnsubscribe";
	@ViewById
	ImageView standardSelected, customSelected;
	@Extra
	BeanHouseV2 house;

	@AfterViews
	void setupSelection() {
		showSelected(house.isCustomedPolicy);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Click
	void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Click
	void openDetailUnsubscribe() {
		Intent intent = new Intent(this, ActivityHmDetailUnsubscribe_.class);
		intent.putExtra("houseExtra", house);
		intent.putExtra("editable", true);
		startActivityForResult(intent, 200);
	}

	@Click
	void openCustomUnsubscribe() {
		Intent intent = new Intent(this, ActivityHmUnsubscribeCustom_.class);
		intent.putExtra(ActivityHmUnsubscribeCustom_.HOUSE_EXTRA, house);
		startActivityForResult(intent, 100);
	}

	/**
	 * Marks the terms type the house currently uses.
	 */
	@UiThread
	void refreshUi() {
		showSelected(house.isCustomedPolicy);
	}

	/**
	 * Values other than 0 and 1 leave both marks as they were.
	 */
	protected void showSelected(int isCustomed) {
		if (isCustomed == 0) {
			standardSelected.setVisibility(View.VISIBLE);
			customSelected.setVisibility(View.GONE);
		} else if (isCustomed == 1) {
			standardSelected.setVisibility(View.GONE);
			customSelected.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because the result is set again on each pause, the caller receives RESULT_OK however the
		// screen is left.
		setResult(RESULT_OK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the custom editor and request 200 the standard detail; a result other
		// than RESULT_OK leaves both house and the marks unchanged.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				house = (BeanHouseV2) data.getSerializableExtra(ActivityHmUnsubscribeCustom_.HOUSE_EXTRA);
				showSelected(1);
			}
		} else if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				showSelected(0);
				house = (BeanHouseV2) data.getSerializableExtra("houseExtra");
			}
		}
	}
}
