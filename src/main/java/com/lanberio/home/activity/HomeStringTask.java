package com.lanberio.home.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Sends the push client id from the background executor; failures go to the default uncaught
 * handler.
 */
class HomeStringTask extends BackgroundExecutor.Task {
    final ActivityHome_ activity;
    final String clientId;

    HomeStringTask(ActivityHome_ activity, String id, int delayMillis, String serial, String clientId) {
        super(id, delayMillis, serial);
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public void execute() {
        try {
            activity.superSendClientId(clientId);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
