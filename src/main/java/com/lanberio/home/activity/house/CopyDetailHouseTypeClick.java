/*
 * Click listener that passes the clicked view to editHouseType on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailHouseTypeClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailHouseTypeClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editHouseType(view);
    }
}
