package com.lanberio.home.activity.me;

/**
 * Click clears the cache.
 */
class SettingSecondClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingSecondClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.clearCache();
    }
}
