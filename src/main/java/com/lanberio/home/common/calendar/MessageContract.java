package com.lanberio.home.common.calendar;

import java.util.GregorianCalendar;

/**
 * Calendar arithmetic shared by the month views.
 */
public class MessageContract {

    /**
     * Days in a month; month is 0-based like Calendar.MONTH, so February is 1.
     */
    public static int daysInMonth(int month, int year) {
        switch (month) {
            case 1:
                return new GregorianCalendar().isLeapYear(year) ? 29 : 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                return 31;
        }
    }
}
