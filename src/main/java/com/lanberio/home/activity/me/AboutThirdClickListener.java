package com.lanberio.home.activity.me;

/**
 * Click copies the overseas phone number.
 */
class AboutThirdClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSettingAbout_ activity;

    AboutThirdClickListener(ActivityMeSettingAbout_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.copyOverseasTel();
    }
}
