/*
 * Treats a touch-down on its view as cancellation: it notifies the fragment's listener if one is
 * set and consumes the event, while other actions return false and pass through.
 */
package com.lanberio.home.activity.me;

import android.view.MotionEvent;
import android.view.View;

class DatePickTouchListener implements View.OnTouchListener {
    final DatePickFragment fragment;

    DatePickTouchListener(DatePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (fragment.listener != null)
                fragment.listener.onDateCancelled();
            return true;
        }
        return false;
    }
}
