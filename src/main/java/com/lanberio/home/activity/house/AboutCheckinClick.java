/*
 * Click listener that ignores the clicked view and calls onCheckinClick on the
 * ActivityHmDetailAbout_ given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AboutCheckinClick implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutCheckinClick(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	activity.onCheckinClick();
    }
}
