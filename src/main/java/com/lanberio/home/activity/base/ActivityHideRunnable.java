/*
 * Posted by BaseActivity.showRightButton off the main looper, so the delegate's progress bar is
 * shown on the UI thread.
 */
package com.lanberio.home.activity.base;

class ActivityHideRunnable implements Runnable {

	final BaseActivity activity;
	final int color;
	ActivityHideRunnable(BaseActivity activity, int color) {
		this.activity = activity;
		this.color = color;
	}

	@Override
	public void run() {
		this.activity.delegate.showProgressBar(true, color);
	}
}
