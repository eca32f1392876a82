/*
 * Click listener that ignores the clicked view and calls onMinNightsClick on the
 * ActivityHmDetailAbout_ given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AboutMinNightsClick implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutMinNightsClick(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMinNightsClick();
    }
}
