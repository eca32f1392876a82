package com.lanberio.home.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lanberio.home.R;

import java.util.Calendar;

/**
 * Year, month and day pickers shown at the bottom of a screen. The arguments "year", "month"
 * (1 to 12) and "day" preset the date; without them the picker starts at today. The day picker's
 * maximum follows the month and, for February, the leap year.
 */
public class DatePickFragment extends Fragment {

    /** Receives the picked date (month zero-based, as in Calendar) or the cancel. */
    public interface DatePickListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);

        void onDateCancelled();
    }

    int year;
    /** 1 to 12, as the month picker shows it. */
    int month;
    int day;
    boolean leapYear;
    NumberPicker dayPicker;
    DatePickListener listener;

    public void setDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_pick, container, false);
        Calendar today = Calendar.getInstance();
        Bundle args = getArguments();
        year = args != null ? args.getInt("year", today.get(Calendar.YEAR)) : today.get(Calendar.YEAR);
        month = args != null ? args.getInt("month", today.get(Calendar.MONTH) + 1) : today.get(Calendar.MONTH) + 1;
        day = args != null ? args.getInt("day", today.get(Calendar.DAY_OF_MONTH)) : today.get(Calendar.DAY_OF_MONTH);
        leapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

        NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.np_year);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(today.get(Calendar.YEAR));
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(new DatePickYearListener(this));

        NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.np_month);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(new DatePickMonthListener(this));

        dayPicker = (NumberPicker) view.findViewById(R.id.np_day);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysInMonth());
        dayPicker.setValue(Math.min(day, daysInMonth()));
        day = dayPicker.getValue();
        dayPicker.setOnValueChangedListener(new DatePickDayListener(this));

        view.findViewById(R.id.tv_date_pick_ok).setOnClickListener(new DatePickOkClick(this));
        // A press on the dimmed area above the pickers cancels the picking.
        view.findViewById(R.id.v_date_pick_mask).setOnTouchListener(new DatePickTouchListener(this));
        return view;
    }

    private int daysInMonth() {
        if (month == 2) {
            return leapYear ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }
}
