/*
 * Posted by BaseFragment1.hideLoadingOnUi to clear the delegate's progress and after-progress bars
 * on the UI thread.
 */
package com.lanberio.home.activity.base;

class Fragment1ResetRunnable implements Runnable {

	final BaseFragment1 fragment;
	
	Fragment1ResetRunnable(BaseFragment1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		BaseFragment1 baseFragment = this.fragment;
		baseFragment.delegate.setProgressVisible(false);
		baseFragment.delegate.setAfterProgressBarVisible(false);
	}
}
