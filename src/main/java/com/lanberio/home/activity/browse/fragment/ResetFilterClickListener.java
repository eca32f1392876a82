/*
 * Resets the filter screen: clears checked amenity rows, guest counts and the other filters,
 * scrolls back to the top and, if a callback is attached, restores the plain filter title on the
 * Sift tab.
 */
package com.lanberio.home.activity.browse.fragment;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.adapter.FitmentAdapter;

class ResetFilterClickListener implements View.OnClickListener
{
    final HouseFilterScreenFragment screen;

    ResetFilterClickListener(HouseFilterScreenFragment houseFilterScreenFragment)
    {
        screen = houseFilterScreenFragment;
    }

    public void onClick(View view)
    {
        // The list may have no adapter yet, so the cast is guarded.
        if (screen.fitmentList.getAdapter() != null)
            ((FitmentAdapter)screen.fitmentList.getAdapter()).clearChecked();
        screen.resetGuestCounts();
        screen.clearFilters();
        screen.confirmView.setEnabled(true);
        screen.scrollView.scrollTo(0, 0);
        if (screen.callback != null)
            screen.callback.showFilterTab(SearchFilterConstants.FilterTab.Sift, screen.getString(R.string.filter));
    }
}
