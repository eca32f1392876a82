package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.activity.share.ActivitySharePhoto;

/**
 * Opens photo sharing with the page's gallery list and the current index.
 */
class HousePictureShareClickListener implements View.OnClickListener {
    final HousePictureFragment pictureFragment;

    HousePictureShareClickListener(HousePictureFragment pictureFragment) {

        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onClick(View v) {
        ActivitySharePhoto.start(pictureFragment.getActivity(), pictureFragment.photoList, pictureFragment.position);
    }
}
