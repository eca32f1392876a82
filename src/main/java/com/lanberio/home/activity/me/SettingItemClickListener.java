/*
 * A list item listener that shows loading, passes the clicked position straight to setCurrency, so
 * position 2 becomes setCurrency(2), and then dismisses the dialog it was given.
 */
package com.lanberio.home.activity.me;

import android.app.Dialog;

class SettingItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final Dialog dialog;
    private final ActivityMeSetting activity;

    SettingItemClickListener(ActivityMeSetting activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long l) {
        activity.showLoading();
        activity.setCurrency(position);
        dialog.dismiss();
    }
}
