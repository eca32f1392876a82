/*
 * Click listener that passes the clicked view to editAmenities on the ActivityHmCopyDetail_ given
 * at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class CopyDetailAmenitiesClick implements View.OnClickListener {
    final ActivityHmCopyDetail_ activity;

    CopyDetailAmenitiesClick(ActivityHmCopyDetail_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editAmenities(view);
    }
}
