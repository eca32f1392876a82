package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editTitle.
 */
class CopyDetailClick11 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick11(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editTitle(view);
    }
}
