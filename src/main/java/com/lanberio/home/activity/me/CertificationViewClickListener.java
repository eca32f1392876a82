/*
 * Forwards each click to onRearIdClick of the given ActivityMeCertificationV2_ and passes the
 * clicked view through unchanged.
 */
package com.lanberio.home.activity.me;

class CertificationViewClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertificationV2_ activity;

    CertificationViewClickListener(ActivityMeCertificationV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onRearIdClick(view);
    }

}
