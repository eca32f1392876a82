/*
 * Click listener that passes the clicked view to openOtherService on the ActivityHmCopyDetail_
 * given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailOtherServiceClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailOtherServiceClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOtherService(view);
    }
}
