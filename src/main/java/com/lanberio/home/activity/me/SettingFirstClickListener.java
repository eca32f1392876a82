package com.lanberio.home.activity.me;

/**
 * Click opens the currency picker.
 */
class SettingFirstClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingFirstClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onCurrencyClick();
    }
}
