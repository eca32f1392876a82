/*
 * Forwards each click on the attached view to checkUpdate of the given ActivityMeSettingAbout_ and
 * ignores the clicked view.
 */
package com.lanberio.home.activity.me;

class AboutCheckUpdateClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSettingAbout_ activity;

    AboutCheckUpdateClickListener(ActivityMeSettingAbout_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.checkUpdate();
    }
}
