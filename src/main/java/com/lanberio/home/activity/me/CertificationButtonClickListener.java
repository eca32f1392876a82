/*
 * Forwards each click to onFrontIdClick of the given ActivityMeCertificationV2_ and passes the
 * clicked view through unchanged as its argument.
 */
package com.lanberio.home.activity.me;

class CertificationButtonClickListener implements android.view.View.OnClickListener {
    private final ActivityMeCertificationV2_ activity;

    CertificationButtonClickListener(ActivityMeCertificationV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onFrontIdClick(view);
    }

}
