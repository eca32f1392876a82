package com.lanberio.home.common.calendar;

import java.time.LocalDate;

/** For tests: taps days of a day picker once its screen has handed it the controller. */
public final class DayTaps {

    private DayTaps() {
    }

    /** Whether the screen has loaded its days and set its controller, so taps reach it. */
    public static boolean ready(DayPickerView picker) {
        return ((CalendarData) picker.getAdapter()).controller != null;
    }

    /** Taps the day fromToday, as its month view hands a tapped day on. */
    public static void tap(DayPickerView picker, int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        ((CalendarData) picker.getAdapter()).onDayClick(null, new CalendarData.CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
    }
}
