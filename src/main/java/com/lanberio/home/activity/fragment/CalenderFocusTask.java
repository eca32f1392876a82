/*
 * Timer task that gives the calendar dialog's price field focus and raises the soft keyboard for
 * it. The field is read from the owner when the task fires, and nothing happens if it is still
 * null.
 */
package com.lanberio.home.activity.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class CalenderFocusTask extends TimerTask {
    final CalenderDialogFragment owner;

    CalenderFocusTask(CalenderDialogFragment calenderDialogFragment) {
        owner = calenderDialogFragment;
    }

    /**
     * Runs on the timer thread, so the view calls are posted to the input's UI thread.
     */
    @Override
    public void run() {
        final EditText input = owner.priceInput;
        if (input != null) {
            input.post(new Runnable() {
                @Override
                public void run() {
                    // Both focusable flags are set first, because requestFocus does not work on a
                    // view that cannot take focus.
                    input.setFocusable(true);
                    input.setFocusableInTouchMode(true);
                    input.requestFocus();
                    ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                            input,
                            0
                    );
                }
            });
        }
    }
}
