/*
 * Click listener that ignores which view was clicked and calls onBackClick on the
 * ActivityHmDetailAbout_ it was built with.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AboutBackClick implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutBackClick(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
