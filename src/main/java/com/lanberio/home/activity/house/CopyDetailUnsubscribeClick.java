/*
 * Click listener that passes the clicked view to editUnsubscribe on the ActivityHmCopyDetail_
 * given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailUnsubscribeClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailUnsubscribeClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editUnsubscribe(view);
    }
}
