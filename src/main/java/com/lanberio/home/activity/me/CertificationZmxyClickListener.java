/*
 * Forwards each click on the attached view to onFirstClick of the given ActivityMeCertification_
 * and ignores which view was clicked.
 */
package com.lanberio.home.activity.me;

class CertificationZmxyClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertification_ activity;

    CertificationZmxyClickListener(ActivityMeCertification_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onFirstClick();
    }
}
