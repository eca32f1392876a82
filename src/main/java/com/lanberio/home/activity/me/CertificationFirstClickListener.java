package com.lanberio.home.activity.me;

/**
 * Sends clicks to onFirstClick.
 */
class CertificationFirstClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertification_ activity;

    CertificationFirstClickListener(ActivityMeCertification_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onFirstClick();
    }
}
