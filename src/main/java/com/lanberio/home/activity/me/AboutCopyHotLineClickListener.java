/*
 * Forwards each click on the attached view to copyHotLine of the given ActivityMeSettingAbout_ and
 * ignores the clicked view.
 */
package com.lanberio.home.activity.me;

class AboutCopyHotLineClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSettingAbout_ activity;

    AboutCopyHotLineClickListener(ActivityMeSettingAbout_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.copyHotLine();
    }
}
