/*
 * Keeps the airport pick-up fragment's pager and indicator images in step with its radio group.
 * Checking landlord shows landImage and moves the pager to page 0, and checking platform shows
 * platImage and moves it to page 1. AirportPickUpPageListener does the reverse.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.lanberio.home.R;

class AirportPickUpCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AirportPickUpFragment airportFragment;

    AirportPickUpCheckedListener(AirportPickUpFragment fragment) {
        airportFragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group can still fire after the fragment is detached, and its views are then left
        // alone.
        if (!airportFragment.isAdded()) {
            return;
        }

        switch (checkedId) {
            case R.id.landlord:
                airportFragment.platImage.setVisibility(View.INVISIBLE);
                airportFragment.landImage.setVisibility(View.VISIBLE);
                airportFragment.viewPager.setCurrentItem(0);
                break;
            case R.id.platform:
                airportFragment.landImage.setVisibility(View.INVISIBLE);
                airportFragment.platImage.setVisibility(View.VISIBLE);
                airportFragment.viewPager.setCurrentItem(1);
                break;
        }
    }
}
