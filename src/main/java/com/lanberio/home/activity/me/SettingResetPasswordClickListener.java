/*
 * Forwards each click on the attached view to resetPassword of the given ActivityMeSetting_ and
 * ignores the clicked view.
 */
package com.lanberio.home.activity.me;

class SettingResetPasswordClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingResetPasswordClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.resetPassword();
    }
}
