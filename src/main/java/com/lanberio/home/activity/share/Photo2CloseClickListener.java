/*
 * Sends a close-button click to ActivitySharePhoto2_.onCloseClicked.
 */
package com.lanberio.home.activity.share;

import android.view.View;

class Photo2CloseClickListener implements View.OnClickListener {

	final ActivitySharePhoto2_ activity;
	
	Photo2CloseClickListener(ActivitySharePhoto2_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onCloseClicked();
	}

}
