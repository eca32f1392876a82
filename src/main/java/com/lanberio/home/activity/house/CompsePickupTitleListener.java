/*
 * Title bar callbacks for the pickup screen. Retry resets state and reloads the airports, and the
 * right text button opens a confirm dialog with the close-service text.
 */
package com.lanberio.home.activity.house;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.util.TimeUtil;

class CompsePickupTitleListener implements BaseLayout.BaseLayoutCallback {
	final ActivityCompsePickupService service;
	CompsePickupTitleListener(ActivityCompsePickupService service) {
			this.service = service;
	}

	@Override
	public boolean onBackClick(View v) {
			return false;
	}

	@Override
	public void onReTry(View v) {
			service.resetState();
			service.loadAirports();
	}

	@Override
	public void onClickRightImageButton(View v) {
	}

	@Override
	public void onClickRightTextButton(View v) {
		// Fast repeated taps, as judged by TimeUtil.isFastClick, show no dialog.
		if(!TimeUtil.isFastClick(v)){
				service.showConfirmDialog(
						service.getString(R.string.colse_service_tips));
		}
	}
}
