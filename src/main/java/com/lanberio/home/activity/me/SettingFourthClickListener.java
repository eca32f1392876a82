package com.lanberio.home.activity.me;

/**
 * Click opens the about screen.
 */
class SettingFourthClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingFourthClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.openAbout();
    }
}
