package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to openOtherService.
 */
class CopyDetailClick2 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick2(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOtherService(view);
    }
}
