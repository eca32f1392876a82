/*
 * Applies choices from the calendar settings panel to the activity's picker and background saves.
 * For price type 0 it clears the selection, applies the price and saves it for selectedDays. For
 * type 1 it clears the selection, updates invalid days and saves them. Every type, including any
 * other value, then notifies the adapter, hides setupLayout and refreshes the picker.
 * onSetTenantable does something only when confirmed.
 */
package com.lanberio.home.activity.order;

import android.view.View;

import com.lanberio.home.common.calendar.CalendarData;

class CalendarSetCallback implements ActivityOrderCalendarSetNoSelected.CalendarSetListener {
	final ActivityOrderCalendarSetNoSelected activity;

	CalendarSetCallback(ActivityOrderCalendarSetNoSelected activity) {
		this.activity = activity;
	}

	public void onSetPrice(int value, int type) {
		if (type == 0) {
			((CalendarData) this.activity.dayPicker.getAdapter()).clearSelection();
			this.activity.applyPrice(value);
			this.activity.savePriceInBackground(value, this.activity.selectedDays);
		} else if (type == 1) {
			((CalendarData) this.activity.dayPicker.getAdapter()).clearSelection();
			this.activity.updateInvalidDays(value);
			this.activity.saveInvalidDaysInBackground();
		}
		this.activity.dayPicker.getAdapter().notifyDataSetChanged();
		this.activity.setupLayout.setVisibility(View.GONE);
		this.activity.dayPicker.refresh();
	}

	public void onSetTenantable(boolean confirmed) {
		if (confirmed) {
			((CalendarData) this.activity.dayPicker.getAdapter()).clearDays();
			this.activity.dayPicker.getAdapter().notifyDataSetChanged();
			this.activity.setupLayout.setVisibility(View.GONE);
		}
	}
}
