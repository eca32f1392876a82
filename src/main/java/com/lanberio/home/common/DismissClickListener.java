/*
 * Closes the dialog it was built with on any click; DialogUtil uses it for the time picker's
 * cancel button.
 */
package com.lanberio.home.common;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
