/*
 * Click listener that passes the clicked view to cancelPublish on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailCancelPublishClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailCancelPublishClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelPublish(view);
    }
}
