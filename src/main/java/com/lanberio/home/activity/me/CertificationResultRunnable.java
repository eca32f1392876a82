/*
 * Stores a success flag and an UploadApi result at construction. On run, it hands both, together
 * with the activity, to ActivityMeCertificationV2_.access$4800.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.api.UploadApi;

class CertificationResultRunnable implements Runnable {
    private final ActivityMeCertificationV2_ activity;
    private final boolean success;
    private final UploadApi result;

    CertificationResultRunnable(ActivityMeCertificationV2_ activity, boolean success, UploadApi result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        ActivityMeCertificationV2_.access$4800(activity, success, result);
    }
}
