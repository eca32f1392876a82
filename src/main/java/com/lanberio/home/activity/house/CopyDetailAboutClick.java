/*
 * Click listener that passes the clicked view to editAbout on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailAboutClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailAboutClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editAbout(view);
    }
}
