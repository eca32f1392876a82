/*
 * Forwards every click on its view to activity.onCertificationClick() on the
 * ActivityZmxyCertification_ it was built with.
 */
package com.lanberio.home.activity.me;

import android.view.View;

class ZmxyCertificationClick implements View.OnClickListener {
    final ActivityZmxyCertification_ activity;

    ZmxyCertificationClick(ActivityZmxyCertification_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCertificationClick();
    }
}
