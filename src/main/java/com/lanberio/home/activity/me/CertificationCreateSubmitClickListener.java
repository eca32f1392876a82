/*
 * Forwards a view click to showCertificateTypeDialog on ActivityMeCertificationCreate_, ignoring
 * which view was clicked.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CertificationCreateSubmitClickListener implements View.OnClickListener {
    final ActivityMeCertificationCreate_ activity;

    CertificationCreateSubmitClickListener(ActivityMeCertificationCreate_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showCertificateTypeDialog();
    }
}
