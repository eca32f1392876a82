/*
 * Forwards a view click to openUploadPage on ActivityMeCertificationCreate_; the clicked view
 * itself is not used.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CertificationCreateResetClickListener implements View.OnClickListener {
    final ActivityMeCertificationCreate_ activity;

    CertificationCreateResetClickListener(ActivityMeCertificationCreate_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openUploadPage();
    }
}
