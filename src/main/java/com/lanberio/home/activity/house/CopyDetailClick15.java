package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editRoomAndBed.
 */
class CopyDetailClick15 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick15(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editRoomAndBed(view);
    }
}
