package com.lanberio.home.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touches from passing through the dialog to the views below.
 */
class BaseDialogTouchListener implements View.OnTouchListener {
    final BaseDialogFragment dialogFragment;

    BaseDialogTouchListener(BaseDialogFragment fragment) {
        dialogFragment = fragment;
    }

    // Consumes every touch so it does not reach the views below
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
