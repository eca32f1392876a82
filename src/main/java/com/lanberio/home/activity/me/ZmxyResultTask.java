/*
 * Background task, scheduled by id, delay and tag, that submits the stored bizNo and sign through
 * activity.submitZmxyResult; any throwable goes to the default uncaught-exception handler rather
 * than escaping execute().
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class ZmxyResultTask extends BackgroundExecutor.Task {
    final ActivityZmxyCertification_ activity;
    final String bizNo;
    final String sign;

    ZmxyResultTask(ActivityZmxyCertification_ activity, String id, int delay, String tag, String bizNo, String sign) {
        super(id, delay, tag);
        this.activity = activity;
        this.bizNo = bizNo;
        this.sign = sign;
    }

    @Override
    public void execute() {
        try {
            activity.submitZmxyResult(bizNo, sign);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
