/*
 * A CustomDialog button listener that calls logout on the given ActivityMeSetting whatever the
 * button index, then returns false.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.activity.view.CustomDialog;

class SettingDialogConfirmListener implements CustomDialog.DialogButtonListener {
    private final ActivityMeSetting activity;

    SettingDialogConfirmListener(ActivityMeSetting activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(CustomDialog dialog, int which) {
        activity.logout();
        return false;
    }
}
