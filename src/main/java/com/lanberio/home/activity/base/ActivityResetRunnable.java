/*
 * Posted by BaseActivity.resetLoadingState off the main looper to clear the delegate's progress
 * and after-progress bars on the UI thread.
 */
package com.lanberio.home.activity.base;

class ActivityResetRunnable implements Runnable {

	final BaseActivity activity;
	ActivityResetRunnable(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.delegate.setProgressVisible(false);
		this.activity.delegate.setAfterProgressBarVisible(false);
	}
}
