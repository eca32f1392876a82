/*
 * Packages a boolean and a message into a Runnable that calls
 * ActivityMeCertificationCreate_.access$4800 with them when run, so the call can be posted for
 * later.
 */
package com.lanberio.home.activity.me;

class CertificationCreateRunnable implements Runnable {
    final ActivityMeCertificationCreate_ activity;
    final boolean flag;
    final String message;

    CertificationCreateRunnable(ActivityMeCertificationCreate_ activity, boolean flag, String message) {
        super();
        this.activity = activity;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityMeCertificationCreate_.access$4800(this.activity, this.flag, this.message);
    }
}
