/*
 * Forwards each click on the attached view to clearCache of the given ActivityMeSetting_ and
 * ignores the view.
 */
package com.lanberio.home.activity.me;

class SettingClearCacheClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingClearCacheClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.clearCache();
    }
}
