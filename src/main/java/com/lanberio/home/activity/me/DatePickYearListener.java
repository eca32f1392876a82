/*
 * Stores the picked year, recomputes the leap-year flag that the month listener reads, and re-caps
 * February's day count.
 */
package com.lanberio.home.activity.me;

import android.widget.NumberPicker;

class DatePickYearListener implements NumberPicker.OnValueChangeListener {
    final DatePickFragment fragment;

    DatePickYearListener(DatePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.year = newVal;
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 is not, because it is divisible
        // by 100 but not by 400.
        if (fragment.year % 4 == 0 && fragment.year % 100 != 0 || fragment.year % 400 == 0)
            fragment.leapYear = true;
        else
            fragment.leapYear = false;
        // Only February depends on the year, so other months keep their current maximum.
        if (fragment.month == 2) {
            if (fragment.leapYear) {
                fragment.dayPicker.setMaxValue(29);
            } else {
                fragment.dayPicker.setMaxValue(28);
            }
        }
    }
}
