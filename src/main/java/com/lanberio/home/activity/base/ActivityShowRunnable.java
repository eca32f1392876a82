/*
 * Posted by BaseActivity.showErrorOnUi off the main looper, so the delegate's loading bar is shown
 * with the given color on the UI thread.
 */
package com.lanberio.home.activity.base;

class ActivityShowRunnable implements Runnable {

	final BaseActivity activity;
	final int color;
	ActivityShowRunnable(BaseActivity activity, int color) {
		this.activity = activity;
		this.color = color;
	}
	
	@Override
	public void run() {
		this.activity.delegate.showLoadingBar(true, color);
	}
}
