/*
 * Forwards each click on the attached view to onExampleClick of the given
 * ActivityMeCertificationV2_ and passes no view.
 */
package com.lanberio.home.activity.me;

class CertificationActionClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertificationV2_ activity;

    CertificationActionClickListener(ActivityMeCertificationV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onExampleClick();
    }

}
