/*
 * Forwards each click on the attached view to onCurrencyClick of the given ActivityMeSetting_ and
 * ignores the view.
 */
package com.lanberio.home.activity.me;

class SettingCurrencyClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingCurrencyClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onCurrencyClick();
    }
}
