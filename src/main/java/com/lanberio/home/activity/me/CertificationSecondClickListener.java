package com.lanberio.home.activity.me;

/**
 * Sends clicks to onSecondClick.
 */
class CertificationSecondClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertification_ activity;

    CertificationSecondClickListener(ActivityMeCertification_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onSecondClick();
    }
}
