/*
 * Click listener that passes the clicked view to editPhotos on the ActivityHmCopyDetail_ given at
 * construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailPhotosClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailPhotosClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editPhotos(view);
    }
}
