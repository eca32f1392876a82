/*
 * Forwards each click on its view to submit of the held ActivityBrowseTouch_.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class TouchSubmitClickListener implements View.OnClickListener {

    final ActivityBrowseTouch_ touch;

    TouchSubmitClickListener(ActivityBrowseTouch_ touch) {
        this.touch = touch;
    }

    @Override
    public void onClick(View v) {
        touch.submit();
    }
}
