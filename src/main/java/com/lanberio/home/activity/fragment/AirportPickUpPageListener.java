/*
 * Mirrors pager swipes back onto the airport pick-up fragment's radio buttons and indicator
 * images. Page 0 checks landlord and shows landImage, page 1 checks platform and shows platImage,
 * and any other position changes nothing. Scroll progress and scroll state changes are ignored;
 * only the selected page matters.
 */
package com.lanberio.home.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class AirportPickUpPageListener implements ViewPager.OnPageChangeListener {
    final AirportPickUpFragment airportFragment;

    AirportPickUpPageListener(AirportPickUpFragment fragment) {
        airportFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            airportFragment.platImage.setVisibility(View.INVISIBLE);
            airportFragment.landImage.setVisibility(View.VISIBLE);
            airportFragment.landlordButton.setChecked(true);
        } else if (position == 1) {
            airportFragment.landImage.setVisibility(View.INVISIBLE);
            airportFragment.platImage.setVisibility(View.VISIBLE);
            airportFragment.platformButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
