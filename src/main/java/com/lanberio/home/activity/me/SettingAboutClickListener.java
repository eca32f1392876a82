/*
 * Forwards each click on the attached view to openAbout of the given ActivityMeSetting_ and
 * ignores the view.
 */
package com.lanberio.home.activity.me;

class SettingAboutClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingAboutClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.openAbout();
    }
}
