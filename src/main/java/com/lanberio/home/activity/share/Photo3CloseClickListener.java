/*
 * Sends a close-button click to ActivitySharePhoto3_.onCloseClicked.
 */
package com.lanberio.home.activity.share;

import android.view.View;

class Photo3CloseClickListener implements View.OnClickListener {

	final ActivitySharePhoto3_ activity;
	
	Photo3CloseClickListener(ActivitySharePhoto3_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onCloseClicked();
	}

}
