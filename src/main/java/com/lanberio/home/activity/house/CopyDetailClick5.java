package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to cancelPublish.
 */
class CopyDetailClick5 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick5(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelPublish(view);
    }
}
