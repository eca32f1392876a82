/*
 * Forwards each click on its view to goNext of the held ActivityBrowseTouch_.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class TouchNextClickListener implements View.OnClickListener {

    final ActivityBrowseTouch_ touch;

    TouchNextClickListener(ActivityBrowseTouch_ touch) {
        this.touch = touch;
    }

    @Override
    public void onClick(View v) {
        touch.goNext();
    }
}
