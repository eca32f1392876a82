/*
 * Handler that reacts only to what 1: it dismisses the edit screen's progress, then passes the
 * Boolean in obj to onSaveResult; other messages are ignored.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;

class InputResultHandler extends Handler {
    final UserInfoEditInputActivity activity;

    InputResultHandler(UserInfoEditInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.dismissProgress();
                // obj must be a Boolean or null, otherwise the cast throws.
                this.activity.onSaveResult((Boolean) msg.obj);
                return;
            default:
                return;
        }
    }
}
