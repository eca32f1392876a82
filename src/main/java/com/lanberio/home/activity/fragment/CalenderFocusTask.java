package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Timer task that focuses the dialog's edit text and opens the soft keyboard.
 */
class CalenderFocusTask extends TimerTask {
    final CalenderDialogFragment owner;

    CalenderFocusTask(CalenderDialogFragment calenderDialogFragment) {
        owner = calenderDialogFragment;
    }

    /**
     * Runs on the timer thread, not the UI thread; the view calls below go through as written.
     */
    @Override
    public void run() {
        // The field may be cleared before the timer fires, so null means do nothing.
        if (owner.priceInput != null) {
            owner.priceInput.setFocusable(true);
            owner.priceInput.setFocusableInTouchMode(true);
            owner.priceInput.requestFocus();
            ((InputMethodManager) owner.priceInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                    owner.priceInput,
                    0
            );
        }
    }
}
