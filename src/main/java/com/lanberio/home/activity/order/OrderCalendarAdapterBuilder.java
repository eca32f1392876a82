package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Factory for OrderItemAdapter that sets the inherited activity field only when the context is an
 * Activity. Otherwise it logs a warning and leaves activity unset. initPadding runs after that
 * check in both cases.
 */
public final class OrderCalendarAdapterBuilder extends OrderItemAdapter {
	private Context context;

	private OrderCalendarAdapterBuilder(Context context) {
		this.context = context;
		resolveActivity();
	}

	public static OrderCalendarAdapterBuilder create(Context context) {
		return new OrderCalendarAdapterBuilder(context);
	}

	private void resolveActivity() {
		if ((this.context instanceof Activity)) {
			this.activity = ((Activity) this.context);
		} else {
			// The context must not be null, because this warning path calls getClass on it.
			Log.w("ActivityOrderCalendarAdapter_", "Due to Context class "
					+ this.context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
		}
		initPadding();
	}
}
