/*
 * Records each day-picker change by writing the new value into the shared fragment.day field,
 * which DatePickOkClick later reads.
 */
package com.lanberio.home.activity.me;

import android.widget.NumberPicker;

class DatePickDayListener implements NumberPicker.OnValueChangeListener{
    final DatePickFragment fragment;

    DatePickDayListener(DatePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.day = newVal;
    }
}
