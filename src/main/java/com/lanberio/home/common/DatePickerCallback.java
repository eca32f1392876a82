package com.lanberio.home.common;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into the dialog's calendar and reports that calendar.
 */
final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    final Calendar calendar;
    final DialogUtil.DateSelectListener listener;

    DatePickerCallback(Calendar calendar, DialogUtil.DateSelectListener listener) {
        this.calendar = calendar;
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        if (listener != null) {
            listener.onDateSet(calendar);
        }
    }
}
