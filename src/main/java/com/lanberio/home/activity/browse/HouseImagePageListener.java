/*
 * Keeps the photo counter in step with the image pager; scroll callbacks do nothing.
 */
package com.lanberio.home.activity.browse;

import android.support.v4.view.ViewPager;

class HouseImagePageListener implements ViewPager.OnPageChangeListener {

    final ActivityHouseDetails details;

    HouseImagePageListener(ActivityHouseDetails details) {
        this.details = details;
    }

    @Override
    public void onPageScrolled(int i1, float volume, int i11) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps any page position to a one-based photo number, so with 4 pictures
        // position 5 shows 2; pictures must be non-empty.
        details.photoIndexText.setText(String.valueOf(position % details.pictures.size() + 1));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
