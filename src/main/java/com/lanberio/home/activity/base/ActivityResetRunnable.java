package com.lanberio.home.activity.base;

/**
 * Posted by resetLoadingState; hides the progress view and the after-progress bar together.
 */
class ActivityResetRunnable implements Runnable {

	final BaseActivity activity;
	ActivityResetRunnable(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		BaseActivity baseActivity = this.activity;
		baseActivity.delegate.setProgressVisible(false);
		baseActivity.delegate.setAfterProgressBarVisible(false);
	}
}
