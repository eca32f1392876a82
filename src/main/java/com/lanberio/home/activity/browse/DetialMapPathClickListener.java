/*
 * Forwards every click on its view straight to onBackClick of the held ActivityDetialMapPath_
 * instance.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class DetialMapPathClickListener implements View.OnClickListener {

    final ActivityDetialMapPath_ path;

    DetialMapPathClickListener(ActivityDetialMapPath_ path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        path.onBackClick();
    }
}
