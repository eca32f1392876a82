package com.lanberio.home.activity.me;

/**
 * Click opens the app rating.
 */
class SettingFifthClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingFifthClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.rateApp();
    }
}
