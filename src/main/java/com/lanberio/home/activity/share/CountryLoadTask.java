/*
 * Background executor task that runs the picker's blocking country load through
 * superLoadCountries.
 */
package com.lanberio.home.activity.share;

import org.androidannotations.api.BackgroundExecutor;

class CountryLoadTask extends BackgroundExecutor.Task {

	final ActivityShareSelectCountry_ activity;
	
	CountryLoadTask(ActivityShareSelectCountry_ activity, String id, int i, String s) {
		super(id, i, s);
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		try {
			activity.superLoadCountries();
		} catch (Throwable e) {
			// Any throwable is passed to the thread's default uncaught-exception handler, not
			// dropped inside the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
