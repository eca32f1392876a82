package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to onBackClick.
 */
class AboutClick3 implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutClick3(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
