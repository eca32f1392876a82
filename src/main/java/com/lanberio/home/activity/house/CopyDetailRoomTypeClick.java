/*
 * Click listener that passes the clicked view to editRoomType on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailRoomTypeClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailRoomTypeClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editRoomType(view);
    }
}
