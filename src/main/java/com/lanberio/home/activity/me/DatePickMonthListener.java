/*
 * Stores the picked month in fragment.month and resets the day picker's upper bound to that
 * month's length.
 */
package com.lanberio.home.activity.me;

import android.widget.NumberPicker;

class DatePickMonthListener implements NumberPicker.OnValueChangeListener{
    final DatePickFragment fragment;

    DatePickMonthListener(DatePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.month = newVal;
        // Months are 1-based here: 2 means February, capped at 29 or 28 by the leapYear flag that
        // DatePickYearListener keeps; 4, 6, 9 and 11 get 30; every other month gets 31.
        if (fragment.month == 2) {
            if (fragment.leapYear) {
                fragment.dayPicker.setMaxValue(29);
            } else {
                fragment.dayPicker.setMaxValue(28);
            }
        } else if (fragment.month == 4 || fragment.month == 6 ||
                fragment.month == 9 || fragment.month == 11) {
            fragment.dayPicker.setMaxValue(30);
        } else {
            fragment.dayPicker.setMaxValue(31);
        }
    }
}
