package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editPhotos.
 */
class CopyDetailClick4 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick4(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editPhotos(view);
    }
}
