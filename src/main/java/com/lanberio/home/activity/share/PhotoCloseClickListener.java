/*
 * Sends a close-button click to ActivitySharePhoto_.onCloseClicked.
 */
package com.lanberio.home.activity.share;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener {

	final ActivitySharePhoto_ activity;
	
	PhotoCloseClickListener(ActivitySharePhoto_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onCloseClicked();
	}

}
