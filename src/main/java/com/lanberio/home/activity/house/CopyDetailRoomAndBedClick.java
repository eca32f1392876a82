/*
 * Click listener that passes the clicked view to editRoomAndBed on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailRoomAndBedClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailRoomAndBedClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editRoomAndBed(view);
    }
}
