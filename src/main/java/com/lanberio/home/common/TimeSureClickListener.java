/*
 * Confirm handler for the time picker dialog: reports DialogUtil's stored hour and minute to the
 * listener, then dismisses.
 */
package com.lanberio.home.common;

import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

final class TimeSureClickListener implements View.OnClickListener {
    final TimePicker tmPicker;
    final DialogUtil.TimeSelectListener listener;
    final Dialog dialog;

    TimeSureClickListener(TimePicker tmPicker, DialogUtil.TimeSelectListener listener, Dialog dialog) {
        this.tmPicker = tmPicker;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clearing focus ends any text entry in the picker before the values are read.
        tmPicker.clearFocus();
        // Numbers are joined unpadded, so 7:05 is delivered as "7:5".
        listener.onTimeSet(String.valueOf(DialogUtil.selectedHour) + ":" + String.valueOf(DialogUtil.selectedMinute));
        dialog.dismiss();
    }
}
