/*
 * Click listener that forwards every click to toggleEditMode() on the photo activity given to its
 * constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HousePhotoToggleEditClickListener implements android.view.View.OnClickListener {
    final ActivityHmHousePhoto_ photo;

    HousePhotoToggleEditClickListener(ActivityHmHousePhoto_ activity) {
        super();
        photo = activity;
    }

    @Override
    public void onClick(View view) {
        photo.toggleEditMode();
    }
}
