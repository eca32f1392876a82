/*
 * Copies each hour and minute the picker reports into DialogUtil's static fields, where the
 * confirm button later reads them.
 */
package com.lanberio.home.common;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay,
                              int minute) {
        DialogUtil.selectedHour = hourOfDay;
        DialogUtil.selectedMinute = minute;
    }
}
