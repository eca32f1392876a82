/*
 * Click listener that passes the clicked view to publishHouse on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailPublishHouseClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailPublishHouseClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publishHouse(view);
    }
}
