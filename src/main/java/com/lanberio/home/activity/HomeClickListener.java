/*
 * Scrolls the home screen to its top when the attached view is clicked.
 */
package com.lanberio.home.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		home.scrollToTop();
	}

	HomeClickListener(ActivityHome_ home) {
		this.home = home;
	}

	final ActivityHome_ home;
}
