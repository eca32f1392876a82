/*
 * Writes a picked date into activity.user.birthday, shows it in birthdayText, calls saveField(400)
 * and closes the picker. A cancel only closes the picker.
 */
package com.lanberio.home.activity.me;

import java.util.Calendar;

class UserInfoDatePickListener implements DatePickFragment.DatePickListener {
    private final ActivityMeUserInfoEdit activity;

    UserInfoDatePickListener(ActivityMeUserInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        Calendar ca = Calendar.getInstance();
        ca.set(year,monthOfYear,dayOfMonth);
        activity.user.birthday = ca.getTime();
        // monthOfYear counts from 0, so 1990, 0, 5 shows as 1990-01-5. Only the month is padded to
        // two digits.
        activity.birthdayText.setText(year + "-" + ((monthOfYear+1 < 10) ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" + dayOfMonth);
        activity.saveField(400);
        activity.dismissDatePicker();
    }

    @Override
    public void onDateCancelled() {
        activity.dismissDatePicker();
    }
}
