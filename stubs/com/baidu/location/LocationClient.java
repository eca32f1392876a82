// Stand-in for the network location SDK, which no registry serves: there is no location service, so each start() reports no fix: the listeners get, on the main thread, a location whose type is a failure type.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable reportNoFix = new Runnable() {
		@Override
		public void run() {
			BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(noFix);
			}
		}
	};
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(reportNoFix);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(reportNoFix);
	}
}
