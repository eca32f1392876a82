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
		// Re-enables the view after 1500 ms from a background thread, not the UI thread.
		SystemClock.sleep(1500);
		this.view.setClickable(true);
	}
}
