package com.lanberio.home.activity.me;

/**
 * Click opens feedback.
 */
class SettingSixthClickListener implements android.view.View.OnClickListener {
    private final ActivityMeSetting_ activity;

    SettingSixthClickListener(ActivityMeSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.openFeedback();
    }
}
