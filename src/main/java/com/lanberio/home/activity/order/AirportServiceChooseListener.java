/*
 * Title-bar callback for the airport service chooser in which only the right text button acts, and
 * only while a choice is marked selected. It either shows a choice dialog or returns the adapter's
 * result JSON as the "data" extra with RESULT_OK and finishes.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

import org.json.JSONObject;

class AirportServiceChooseListener implements BaseLayout.BaseLayoutCallback {
	final ActitvityAirportPickServiceChoose choose;

	AirportServiceChooseListener(ActitvityAirportPickServiceChoose choose) {
		this.choose = choose;
	}

	public boolean onBackClick(View view) {
		return false;
	}

	public void onClickRightImageButton(View view) {
	}

	public void onClickRightTextButton(View view) {
		if (this.choose.selected) {
			JSONObject selectedData = this.choose.serviceAdapter.buildResult();
			// optInt gives 0 when "selectcount" is absent, so such a result takes the
			// direct-return path; 2 or more goes to the dialog.
			if (selectedData.optInt("selectcount") >= 2) {
				this.choose.showChoiceDialog(selectedData);
			} else {
				Intent intent = new Intent();
				intent.putExtra("data", selectedData.toString());
				this.choose.setResult(Activity.RESULT_OK, intent);
				this.choose.finish();
			}
		}
	}

	public void onReTry(View view) {
	}
}
