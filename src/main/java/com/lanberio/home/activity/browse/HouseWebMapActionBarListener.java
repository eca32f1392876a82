/*
 * Action bar callback for ActivityBrowseHouseWebMap whose only action is reloading its web view on
 * retry.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class HouseWebMapActionBarListener implements BaseLayout.BaseLayoutCallback {
    final ActivityBrowseHouseWebMap map;

    HouseWebMapActionBarListener(ActivityBrowseHouseWebMap map) {
        this.map = map;
    }

	@Override
	public boolean onBackClick(View view) {
		// Returns false, so the back click is reported as not handled here.
		return false;
	}

	@Override
	public void onClickRightImageButton(View view) {
		
	}

	@Override
	public void onClickRightTextButton(View view) {
	}

	@Override
	public void onReTry(View view) {
		map.webView.reload();
	}
}
