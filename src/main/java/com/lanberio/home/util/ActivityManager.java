package com.lanberio.home.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中打开的界面（Activity）栈
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();
	private final List<Activity> activities = new ArrayList<>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public synchronized void addActivity(Context context) {
		if (context instanceof Activity && !activities.contains(context)) {
			activities.add((Activity) context);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The screen opened last and still open, null when there is none. */
	public synchronized Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** Closes every open screen of that class (or a subclass, such as its generated X_). */
	public synchronized void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<>(activities)) {
			if (cls != null && cls.isInstance(activity)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/** Closes every open screen. */
	public synchronized void exit(Context context) {
		for (Activity activity : new ArrayList<>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	public static void exitApp() {
		getInstance().exit(null);
	}
}
