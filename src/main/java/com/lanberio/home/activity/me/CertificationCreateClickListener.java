/*
 * Forwards a view click to onSubmitClick on ActivityMeCertificationCreate_, passing the clicked
 * view along unchanged.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class CertificationCreateClickListener implements View.OnClickListener {
    final ActivityMeCertificationCreate_ activity;

    CertificationCreateClickListener(ActivityMeCertificationCreate_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick(view);
    }
}
