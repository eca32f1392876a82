/*
 * Click listener that ignores the clicked view and calls onCheckoutClick on the
 * ActivityHmDetailAbout_ given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AboutCheckoutClick implements View.OnClickListener {
    final ActivityHmDetailAbout_ activity;

    AboutCheckoutClick(ActivityHmDetailAbout_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	activity.onCheckoutClick();
    }
}
