/*
 * Click listener that passes the clicked view to deleteHouse on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailDeleteHouseClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailDeleteHouseClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteHouse(view);
    }
}
