package com.lanberio.home.activity.view;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick moves the picker's offset SPEED closer to rest; once within SPEED it stops the scroll
 * task and reports the centered item.
 */
class PickerScrollHandler extends Handler {
    final PickerView picker;

    PickerScrollHandler(PickerView picker) {
        super();
        this.picker = picker;
    }

    public void handleMessage(Message message) {
        if (Math.abs(picker.scrollOffset) < PickerView.SPEED) {
            picker.scrollOffset = 0;
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            // Keeps the sign, so the offset shrinks towards 0 from either side.
            picker.scrollOffset -= picker.scrollOffset / Math.abs(picker.scrollOffset) * PickerView.SPEED;
        }
        picker.invalidate();
    }
}
