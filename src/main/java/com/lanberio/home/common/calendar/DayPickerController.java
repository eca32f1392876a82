package com.lanberio.home.common.calendar;

import java.util.Calendar;
import java.util.List;

/**
 * Receives the day picker's events. Screens name the same event differently, so each event has
 * its names chained: the picker calls the first, which by default passes on to the next, and a
 * screen overrides whichever name it uses.
 */
public interface DayPickerController {

    enum CalendarError {
        /** The stay contains a day that can not be booked. */
        CONTAIN_NO_SELECTED,
        /** The stay contains a day marked not rentable. */
        CONTAIN_INVALID,
        NO_REACH_LEAST_DAYS,
        NO_REACH_MOST_DAYS,
        /** The check-out is before the check-in. */
        END_MT_START,
        /** The check-out is the check-in day; the selection starts over. */
        END_SAME_START
    }

    /** The picker has no day data yet and asks for count months from year/month. */
    default void requireNewData(int year, int month, int count, boolean indicatingLoading) {
    }

    /** A day was tapped and taken (month 0-based). */
    default void onDayOfMonthSelected(int year, int month, int day) {
    }

    /** A day was tapped and taken; other is the check-in when the tap ends a range, else null. */
    default void onDateOfMonthSelected(Calendar selectedDay, Calendar other) {
    }

    /** A check-in was picked. */
    default void onSelectionChanged(CalendarData.CalendarDayList<CalendarData.CalendarDay> selection,
                                    List<CalendarData.CalendarDay> invalidDays, CalendarSelection view) {
        onStartDaySelected(selection, invalidDays, view);
    }

    default void onStartDaySelected(CalendarData.CalendarDayList<CalendarData.CalendarDay> selection,
                                    List<CalendarData.CalendarDay> invalidDays, CalendarSelection view) {
    }

    /** A check-out was picked: every day from check-in to check-out, with its price. */
    default void onDateRangeSelected(List<CalendarData.CalendarDay> days) {
        onDaysSelected(days);
    }

    default void onDaysSelected(List<CalendarData.CalendarDay> days) {
    }

    /** Select type 0: the picked days changed; hasInvalid tells whether any is marked not rentable. */
    default void onSelectedDaysChanged(List<CalendarData.CalendarDay> days, boolean hasInvalid) {
    }

    /** Select type 0: the picked days changed; continuous tells whether they follow each other. */
    default void onDaysSelected(List<CalendarData.CalendarDay> days, boolean continuous) {
    }

    default void onInvalidDaysChanged(List<CalendarData.CalendarDay> invalidDays) {
    }

    default void onSelectionError(CalendarError error) {
        onSelectError(error);
    }

    default void onSelectError(CalendarError error) {
        onError(error);
    }

    default void onError(CalendarError error) {
    }

    /** Scrolling stopped with this month (0-based) at the bottom of the list. */
    default void scrollToCurrentMonth(int year, int month, int day) {
        onMonthScrolled(year, month, day);
    }

    default void onMonthScrolled(int year, int month, int day) {
    }
}
