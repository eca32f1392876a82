package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to publishHouse.
 */
class CopyDetailClick12 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick12(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publishHouse(view);
    }
}
