/*
 * Turns day-picker events on the calendar detail screen into the activity's shared fields
 * (selectedDays, checkIn, checkOut and their tags) and refreshes the two date labels to match. A
 * finished range sets both ends. A single tapped day sets only check-in, rebuilds the picker's day
 * list from it and clears check-out. Picker errors become toasts, except an end equal to the
 * start, which resets the picker to range mode and clears check-in. Month scrolls and selected-day
 * changes are ignored.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.R;
import com.lanberio.home.common.calendar.CalendarData;
import com.lanberio.home.common.calendar.CalendarSelection;
import com.lanberio.home.common.calendar.DayPickerController;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.ToastUtil;

import java.util.List;

class CalendarSelectionListener implements DayPickerController {
	final ActivityOrderCalendarDetail activity;

	CalendarSelectionListener(ActivityOrderCalendarDetail activity) {
		this.activity = activity;
	}

	/**
	 * A null list is ignored; otherwise it must hold at least one day. The first day becomes
	 * check-in and the last becomes check-out. For example, with [10th, 11th, 12th], get(0) is the
	 * 10th and get(size - 1) = get(2) is the 12th. A one-day list makes both ends the same day.
	 */
	public void onDaysSelected(List<CalendarData.CalendarDay> days) {
		if (null != days) {
			this.activity.selectedDays = days;
			this.activity.checkIn = ((CalendarData.CalendarDay) this.activity.selectedDays.get(0)).getDate();
			this.activity.checkInTag = ((CalendarData.CalendarDay) this.activity.selectedDays.get(0)).tag;
			this.activity.checkOut = ((CalendarData.CalendarDay) this.activity.selectedDays.get(-1 + this.activity.selectedDays.size())).getDate();
			this.activity.checkOutTag = ((CalendarData.CalendarDay) this.activity.selectedDays.get(-1 + this.activity.selectedDays.size())).tag;
			this.activity.checkInDateView.setTextColor(this.activity.getResources().getColor(R.color.text_grey_333));
			this.activity.checkInDateView.setText(this.activity.getString(R.string.date_check_in, new Object[] { DateUtils.formatDate(this.activity.checkIn) }));
			this.activity.checkOutDateView.setTextColor(this.activity.getResources().getColor(R.color.text_grey_333));
			this.activity.checkOutDateView.setText(this.activity.getString(R.string.date_check_out, new Object[] { DateUtils.formatDate(this.activity.checkOut) }));
			// selectType decides the next step: 0 hands control to onRangeClick, 1 closes the
			// activity, and any other value leaves the screen open.
			if (this.activity.selectType == 0) {
				this.activity.onRangeClick();
			} else if (this.activity.selectType == 1) {
				this.activity.finish();
			}
		}
	}

	public void onError(DayPickerController.CalendarError error) {
		switch (error) {
		case CONTAIN_NO_SELECTED:
			ToastUtil.showToast(this.activity.getBaseContext(), "您选择的日期包含不可出租的日期，请重新选择");
			break;
		case CONTAIN_INVALID:
			ToastUtil.showToast(this.activity.getBaseContext(), "您选择的日期包含不可用日期，请重新选择");
			break;
		case NO_REACH_LEAST_DAYS:
			// The count shown in this message comes from activity.maxDays.
			ToastUtil.showToast(this.activity.getBaseContext(), this.activity.getResources().getString(R.string.short_day, new Object[] { Integer.valueOf(this.activity.maxDays) }));
			break;
		case NO_REACH_MOST_DAYS:
			ToastUtil.showToast(this.activity.getBaseContext(), "您选择的日期大于最大天数，请重新选择");
			break;
		case END_MT_START:
			ToastUtil.showToast(this.activity.getBaseContext(), "您选择的离开日期大于入住日期，请重新选择");
			break;
		// updateSelectType(3) runs first. Then selectType is forced to 0 and pushed into the
		// picker, so the field and the picker agree before check-in is cleared and its label
		// greyed.
		case END_SAME_START:
			this.activity.updateSelectType(3);
			this.activity.selectType = 0;
			this.activity.dayPicker.setRangeFromType(this.activity.selectType);
			this.activity.checkIn = null;
			this.activity.checkInDateView.setTextColor(this.activity.getResources().getColor(R.color.text_999999));
			this.activity.checkInDateView.setText(this.activity.getString(R.string.select_check_in_date));
			break;
		}
	}

	public void onMonthScrolled(int year, int month, int day) {
	}

	public void onSelectedDaysChanged(List<CalendarData.CalendarDay> days, boolean changed) {
	}

	/**
	 * Only dayList's selected day is used. buildDayList derives the adapter's new days from it
	 * before the labels change, and onRangeClick runs last, with checkOut already null.
	 */
	public void onSelectionChanged(CalendarData.CalendarDayList<CalendarData.CalendarDay> dayList, List<CalendarData.CalendarDay> days,
			CalendarSelection selection) {
		CalendarData.CalendarDay selectedDay = dayList.getSelected();
		List dayRange = this.activity.buildDayList(selectedDay);
		((CalendarData) this.activity.dayPicker.getAdapter()).setDays(dayRange);
		this.activity.checkIn = selectedDay.getDate();
		this.activity.checkInTag = selectedDay.tag;
		this.activity.checkInDateView.setTextColor(this.activity.getResources().getColor(R.color.text_grey_333));
		this.activity.checkInDateView.setText(this.activity.getString(R.string.date_check_in, new Object[] { DateUtils.formatDate(this.activity.checkIn) }));
		this.activity.checkOutDateView.setTextColor(this.activity.getResources().getColor(R.color.text_999999));
		this.activity.checkOutDateView.setText(this.activity.getResources().getString(R.string.select_check_out_date));
		this.activity.checkOut = null;
		this.activity.onRangeClick();
	}
}
