package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to onCheckinClick.
 */
class AboutClick1 implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutClick1(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	activity.onCheckinClick();
    }
}
