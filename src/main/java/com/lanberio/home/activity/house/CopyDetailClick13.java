package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to editHouseType.
 */
class CopyDetailClick13 implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailClick13(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editHouseType(view);
    }
}
