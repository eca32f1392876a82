/*
 * Main-thread runnable that runs the picker's adapter refresh through superRefreshAdapter.
 */
package com.lanberio.home.activity.share;

class CountryRefreshRunnable  implements Runnable {

	final ActivityShareSelectCountry_ activity;
	
	CountryRefreshRunnable(ActivityShareSelectCountry_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.superRefreshAdapter();
	}

}
