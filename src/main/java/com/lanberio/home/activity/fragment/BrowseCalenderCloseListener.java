/*
 * Click handler that closes the browse calendar dialog through dismissAllowingStateLoss, which
 * also works after the host's state is saved.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;

class BrowseCalenderCloseListener implements View.OnClickListener {
    final BrowseCalenderFragment calenderFragment;

    BrowseCalenderCloseListener(BrowseCalenderFragment fragment) {
        calenderFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        calenderFragment.dismissAllowingStateLoss();
    }
}
