package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editSummary.
 */
class CopyDetailClick10 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick10(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editSummary(view);
    }
}
