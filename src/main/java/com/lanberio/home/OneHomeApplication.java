package com.lanberio.home;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanberio.home.activity.service.SmsReceiverService;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.b.ImageLoaderInitializer;
import com.lanberio.home.util.e.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: sets the global context, starts local libraries, and holds the binding to the
 * message polling service.
 */
public class OneHomeApplication extends Application {

	private static OneHomeApplication instance;
	/** Screens of a multi-step pick (country, province, city, district), closed together. */
	private static final List<Activity> pickActivities = new ArrayList<>();

	private SmsReceiverService smsService;
	private boolean smsBound;
	private final ServiceConnection smsConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			smsService = ((SmsReceiverService.LocalBinder) binder).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			smsService = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppConfig.applicationContext = getApplicationContext();
		LocaleHelper.updateLanguage(this);
		ImageLoaderInitializer.initLog4j(this);
		ImageLoaderUtil.init(this);
	}

	public static OneHomeApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance != null ? instance.getApplicationContext() : AppConfig.applicationContext;
	}

	public static void pushActivity(Activity activity) {
		pickActivities.add(activity);
	}

	public static void finishAllActivities() {
		for (Activity activity : pickActivities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		pickActivities.clear();
	}

	/** Binds the message polling service once a user is logged in; repeated calls do nothing. */
	public void bindSmsService() {
		if (!smsBound && AppConfig.currentUser != null) {
			smsBound = bindService(new Intent(this, SmsReceiverService.class), smsConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public void unbindSmsService() {
		if (smsBound) {
			if (smsService != null) {
				smsService.stopPolling();
			}
			unbindService(smsConnection);
			smsBound = false;
			smsService = null;
		}
	}

	/** Polls with the given filter (the message page shown). */
	public void sendSmsCode(int filterType) {
		if (smsService != null) {
			smsService.setFilterType(filterType);
		}
	}

	/** Polls one conversation: from msgId, with the chat partner and the house. */
	public void sendSmsParams(int msgId, int converId, int houseId) {
		if (smsService != null) {
			smsService.setQueryParams(msgId, converId, houseId);
		}
	}

	/** Leaves the conversation: polling goes back to no conversation filter. */
	public void stopSmsReceiving() {
		if (smsService != null) {
			smsService.resetQueryParams();
		}
	}
}
