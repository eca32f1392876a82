/*
 * Posted by BaseFragment1.showLoadingOnUi to show the delegate's progress on the UI thread.
 */
package com.lanberio.home.activity.base;

class Fragment1ShowRunnable implements Runnable {

	final BaseFragment1 fragment;
	
	Fragment1ShowRunnable(BaseFragment1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		BaseFragment1 baseFragment = this.fragment;
		baseFragment.delegate.setProgressVisible(true);
	}
}
