/*
 * Click listener that passes the clicked view to editLocation on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailLocationClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailLocationClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editLocation(view);
    }
}
