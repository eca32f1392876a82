package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.activity.share.ActivitySharePhoto;

/**
 * Opens photo sharing with the shared picture list and the current index.
 */
class HousePictureShareClickListener implements View.OnClickListener {
    final HousePictureFragment pictureFragment;

    HousePictureShareClickListener(HousePictureFragment pictureFragment) {

        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onClick(View v) {
        ActivitySharePhoto.start(pictureFragment.getActivity(), HousePictureFragment.photoList, pictureFragment.position);
    }
}
