/*
 * Drives the email-entry screen after a send attempt. Messages 1 (sent) and 2 (failed) come from
 * the background send. Message 3 is a one-second tick that posts itself again to keep the resend
 * button counting down. The countdown field is shared by all ticks and is reset to 60 on each
 * successful send.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;

class EmailInputHandler extends Handler {
    final EmailInputActivity activity;
    private int countdown;

    EmailInputHandler(EmailInputActivity emailinputactivity) {
        super();
        countdown = 60;
        activity = emailinputactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.dismissProgress();
                activity.emailSaved = true;
                activity.showDialog(activity.getString(R.string.email_has_send_2_x, new Object[]{activity.inputEmail}));
                // Trace: the label shows 60, the tick posted at once shows 60 again and drops to
                // 59, and each later tick one second apart shows the next value down to 1. The
                // tick that finds 0 restores the button, about 60 seconds after sending.
                countdown = 60;
                activity.sendButton.setText(activity.getString(R.string.resend_email_x_second, new Object[]{Integer.valueOf(countdown)}));
                activity.handler.sendEmptyMessage(3);
                return;
            case 2:
                activity.dismissProgress();
                activity.showDialog(message.obj.toString());
                // On failure the input and button are enabled again at once, so the user can retry
                // without waiting.
                activity.emailInput.setEnabled(true);
                activity.sendButton.setEnabled(true);
                return;
            case 3:
                // one tick of the resend countdown
                if (countdown > 0) {
                    activity.sendButton.setText(activity.getString(R.string.resend_email_x_second, new Object[]{Integer.valueOf(countdown)}));
                    countdown--;
                    activity.handler.sendEmptyMessageDelayed(3, 1000L);
                    return;
                } else {
                    activity.sendButton.setText(R.string.send_verify_email);
                    activity.emailInput.setEnabled(true);
                    activity.sendButton.setEnabled(true);
                    return;
                }
        }
    }
}
