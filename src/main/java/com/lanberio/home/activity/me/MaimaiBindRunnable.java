/*
 * Calls UserApi.cancelMaiMaiLink() and reports through activity.handler: an empty message 33 on
 * success, or message 34 carrying getErrorMessage() as its object, which MaimaiBindHandler turns
 * into toasts.
 */
package com.lanberio.home.activity.me;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class MaimaiBindRunnable implements Runnable {
    final MaimaiBindSuccessActivity activity;

    MaimaiBindRunnable(MaimaiBindSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserApi api = new UserApi();
        boolean result = api.cancelMaiMaiLink();

        if (result)
            activity.handler.sendEmptyMessage(33);
        else
            Message.obtain(activity.handler,
                    34, api.getErrorMessage()).sendToTarget();
    }
}
