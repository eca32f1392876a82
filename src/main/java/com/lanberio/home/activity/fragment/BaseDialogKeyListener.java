/*
 * Closes the dialog fragment when the back key is pressed and consumes that key.
 * dismissAllowingStateLoss does not throw after state is saved. Every other key returns false and
 * is passed on.
 */
package com.lanberio.home.activity.fragment;

import android.view.KeyEvent;
import android.view.View;

class BaseDialogKeyListener implements View.OnKeyListener {
    final BaseDialogFragment dialogFragment;

    BaseDialogKeyListener(BaseDialogFragment fragment) {
        dialogFragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogFragment.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }
}
