/*
 * Click listener that ignores the clicked view and calls onSaveClick on the ActivityHmDetailAbout_
 * given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AboutSaveClick implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutSaveClick(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick();
    }
}
