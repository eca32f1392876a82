package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to onSaveClick.
 */
class AboutClick5 implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutClick5(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick();
    }
}
