/*
 * Click listener that forwards every click to showSelectDialog() on the photo activity passed to
 * its constructor.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HousePhotoClickListener implements android.view.View.OnClickListener {
    final ActivityHmHousePhoto_ photo;

    HousePhotoClickListener(ActivityHmHousePhoto_ activity) {
        super();
        photo = activity;
    }

    @Override
    public void onClick(View view) {
        photo.showSelectDialog();
    }
}
