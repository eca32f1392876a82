/*
 * Action bar callback for ActivityScenicDetials that only reloads the activity's web view on
 * retry; both right buttons do nothing.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class ScenicDetailsActionBarListener implements BaseLayout.BaseLayoutCallback {
    final ActivityScenicDetials activity;

    ScenicDetailsActionBarListener(ActivityScenicDetials detials) {
        this.activity = detials;
    }

	@Override
	public boolean onBackClick(View view) {
		// Returns false, leaving the back click unhandled here.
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
		activity.webView.reload();
	}
}
