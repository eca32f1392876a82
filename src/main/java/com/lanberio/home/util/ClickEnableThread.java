package com.lanberio.home.util;

import android.os.SystemClock;
import android.view.View;

final class ClickEnableThread extends Thread {
	final View view;

	ClickEnableThread(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Waits 1500 ms on this thread, then re-enables the view on its UI thread.
		SystemClock.sleep(1500);
		this.view.post(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
			}
		});
	}
}
