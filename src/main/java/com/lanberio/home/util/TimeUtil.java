/*
 * Provides click throttling for views and a fixed date format. isFastClick keeps the last accepted
 * click time in the view's tag. disableClickTemporarily turns off clicks and lets a
 * ClickEnableThread turn them back on 1500 ms later.
 */
package com.lanberio.home.util;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间相关的工具类
 * 
 * 
 */
public class TimeUtil {

	public final static String TAG = "TimeUtil";

	/**
	 * The tag holds the time of the last accepted click. For example, after an accepted click at
	 * 10000, a click at 10800 is fast and leaves the tag unchanged. A click at 11000 is accepted
	 * and stores 11000.
	 */
	public static boolean isFastClick(View v) {
		boolean fastClick = false;
		if (v != null) {
			Long ll;
			try {
				// get tag
				ll = (Long) v.getTag();
				if (ll == null) {
					ll = 0l;
				}
			} catch (ClassCastException cce) {
				// A tag that is not a Long returns false and leaves the tag untouched.
				return fastClick;
			} catch (Exception e) {
				ll = 0l;
			}
			long l = System.currentTimeMillis();
			// A negative gap, which happens if the clock moved back, counts as a normal click and
			// resets the stored time.
			if ((l - ll) >= 0 && (l - ll) < 1000) {
				fastClick = true;
			} else {
				v.setTag(l);
			}
		}
		return fastClick;
	}

	public static void disableClickTemporarily(View v) {
		// ClickEnableThread sets the view clickable again after 1500 ms.
		v.setClickable(false);
		new ClickEnableThread(v).start();
	}

	public static String formatDate(Date date) {
		// A new formatter on each call. The pattern has two spaces between date and time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		return sdf.format(date);
	}
}
