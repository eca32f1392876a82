/*
 * Click listener that passes the clicked view to editTitle on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailTitleClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailTitleClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editTitle(view);
    }
}
