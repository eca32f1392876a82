package com.lanberio.home.activity.me;

/**
 * Click copies the hotline number.
 */
class AboutSecondClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSettingAbout_ activity;

    AboutSecondClickListener(ActivityMeSettingAbout_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.copyHotLine();
    }
}
