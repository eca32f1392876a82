/*
 * Stores a success flag and an UpdateApi result at construction. When run, it passes both,
 * together with the activity, to ActivityMeSettingAbout_.access$4800.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.api.UpdateApi;

class AboutResultRunnable implements Runnable {
    private final ActivityMeSettingAbout_ activity;
    private final boolean success;
    private final UpdateApi result;

    AboutResultRunnable(ActivityMeSettingAbout_ activity, boolean success, UpdateApi result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        ActivityMeSettingAbout_.access$4800(activity, success, result);
    }
}
