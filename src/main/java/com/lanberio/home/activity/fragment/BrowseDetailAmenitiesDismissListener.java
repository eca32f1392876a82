/*
 * Click handler that closes the amenities fragment it was built with, using
 * dismissAllowingStateLoss so it works after state is saved.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class BrowseDetailAmenitiesDismissListener implements View.OnClickListener {
    final BrowseDetailAmenitiesFragment owner;

    BrowseDetailAmenitiesDismissListener(BrowseDetailAmenitiesFragment browseDetailAmenitiesFragment) {
        owner = browseDetailAmenitiesFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismissAllowingStateLoss();
    }
}
