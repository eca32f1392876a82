/*
 * Forwards each click on its view to goBack of the held ActivityBrowseTouch_.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class TouchBackClickListener implements View.OnClickListener {

    final ActivityBrowseTouch_ touch;

    TouchBackClickListener(ActivityBrowseTouch_ touch) {
        this.touch = touch;
    }

    @Override
    public void onClick(View v) {
        touch.goBack();
    }
}
