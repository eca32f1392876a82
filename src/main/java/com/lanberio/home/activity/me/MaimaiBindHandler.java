/*
 * Handles the result codes that MaimaiBindRunnable posts, running on the handler's thread.
 */
package com.lanberio.home.activity.me;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

class MaimaiBindHandler extends Handler {
    final MaimaiBindSuccessActivity activity;

    MaimaiBindHandler(MaimaiBindSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 33 means the cancel succeeded: show a toast, return RESULT_OK to the caller and
            // close the activity.
            case 33:
                ToastUtil.showToast(activity, R.string.canle_auth_success);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            // 34 carries the API error message in msg.obj, which is shown as a toast while the
            // activity stays open; other codes are ignored.
            case 34:
                ToastUtil.showMessageToast(activity, (CharSequence) msg.obj);
                break;
        }
    }
}
